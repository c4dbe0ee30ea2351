/*
 * Turns the shared staging cart into a Cart record and saves it, either as a new cart or as an
 * update of the existing cart named by cartClientId. Callers configure a submission through the
 * chained setters, with reset() restoring defaults. The built observable then builds the cart,
 * clears the staging cart, recalculates fees once, and stores the cart through CartLoadTask. It
 * emits a CartSubmitResult holding the stored carts, the submitted cart and the earlier state. A
 * StagingCartUpdatedEvent is posted on both success and error so staging-cart observers see the
 * cleared state.
 */
package app.cart.task;

import com.ixtefen.android.ocha.domain.interactor.cart.model.Cart;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartDiscount;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartExtraFee;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartItem;
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartSubmitResult;
import com.ixtefen.android.ocha.domain.interactor.cart.model.StagingCart;
import com.ixtefen.android.ocha.domain.interactor.cart.model.Table;
import com.ixtefen.android.ocha.domain.interactor.enumdata.DeliveryProvider;
import com.ixtefen.android.ocha.domain.interactor.enumdata.DineType;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import event.StagingCartUpdatedEvent;

import util.Clock;
import util.StringUtils;

import fee.ExtraFeeApplied;

import member.Membership;

import datastore.CartDataStore;

import fee.CalculateCartFeeTask;

import menu.StagingMenuData;

import eventbus.EventBus;

import executor.BatchExecutor;

import executor.PostExecutionThread;

import usecase.UseCase;

public class CartSubmitTask extends UseCase<CartSubmitResult> {
	private final CartDataStore cartRepo;
	private final StagingMenuData stagingMenuData;
	final CartLoadTask cartLoader;
	private final StagingCart stagingCart;
	private final CalculateCartFeeTask calculateCartFeeTask;

	/**
	 * These are submission settings. cartClientId selects the path, stagingTable is applied on
	 * both paths, and the rest are read only by buildCart's new-cart branch.
	 */
	private int tableNumber;
	private DineType dineType;
	private int customerCount;
	private String note;
	private String name;
	private int queueNumber;
	private int provider;
	private String cartClientId;
	private Table stagingTable;
	private Membership member;

	public CartSubmitTask(EventBus eventBus,
	                      BatchExecutor batchExecutor,
	                      PostExecutionThread postExecutionThread,
	                      StagingCart stagingCart,
	                      CartLoadTask cartLoader,
	                      CartDataStore cartRepo,
	                      CalculateCartFeeTask calculateCartFeeTask,
	                      StagingMenuData stagingMenuData) {
		super(eventBus, batchExecutor, postExecutionThread);
		this.stagingCart = stagingCart;
		this.cartLoader = cartLoader;
		this.cartRepo = cartRepo;
		this.calculateCartFeeTask = calculateCartFeeTask;
		this.stagingMenuData = stagingMenuData;
	}

	/**
	 * The cart is already built when this runs. The staging cart is cleared first, so the fee pass
	 * and the posted events work on an emptied staging cart while the built cart keeps the
	 * submitted contents.
	 */
	private Observable<CartSubmitResult> submitCart(final Cart cart, final Cart previousCart) {
		this.stagingCart.clear();
		cart.setStatus(1);
		// setCarts resets the loader's firstLoad flag to true, so its observable takes the
		// saveCarts path for this cart.
		this.cartLoader.setCarts(Collections.singletonList(cart));
		this.calculateCartFeeTask.setStagingCart(this.stagingCart);
		// Only one fee result is used, and its value is ignored. It serves as the trigger to run
		// the loader once and wrap the stored carts with the submitted cart and previousCart.
		return this.calculateCartFeeTask.buildUseCaseObservable()
				.take(1)
				.flatMap(new Func1<StagingCart, Observable<CartSubmitResult>>() {
					@Override
					public Observable<CartSubmitResult> call(StagingCart result) {
						return CartSubmitTask.this.cartLoader.buildUseCaseObservable()
								.map(new Func1<List<Cart>, CartSubmitResult>() {
									@Override
									public CartSubmitResult call(List<Cart> carts) {
										return new CartSubmitResult(carts, cart, previousCart);
									}
								});
					}
				})
				.doOnError(new Action1<Throwable>() {
					@Override
					public void call(Throwable e) {
						// On error the event still goes out, built from the current staging cart,
						// so observers are not left with a stale cart.
						CartSubmitTask.this.getEventBus().post(new StagingCartUpdatedEvent(new StagingCart(CartSubmitTask.this.stagingCart)));
					}
				})
				.doOnNext(new Action1<CartSubmitResult>() {
					@Override
					public void call(CartSubmitResult cartSubmitResult) {
						CartSubmitTask.this.getEventBus().post(new StagingCartUpdatedEvent(new StagingCart(CartSubmitTask.this.stagingCart)));
					}
				});
	}

	/**
	 * Starts from a Cart built from the staging cart and appends the staged items. It merges
	 * staged extra fees over existing ones by extraFeeId, overwrites fee values with applied
	 * amounts, and stamps child records with the cart's clientId. Header fields are filled
	 * differently for new and existing carts.
	 */
	private Cart buildCart(StagingCart stagingCart) {
		Cart finalCart = new Cart(stagingCart);
		if (stagingCart.stagingItems != null && !stagingCart.stagingItems.isEmpty()) {
			finalCart.items.addAll(stagingCart.stagingItems);
		}

		// Applied amounts are keyed by extra fee id; if two applied entries share an id, the later
		// one wins.
		Map<String, BigDecimal> appliedAmounts = new HashMap<>();
		if (stagingCart.extraFeeAppliedList != null && !stagingCart.extraFeeAppliedList.isEmpty()) {
			for (ExtraFeeApplied appliedExtraFee : stagingCart.extraFeeAppliedList) {
				appliedAmounts.put(appliedExtraFee.getExtraFee().extraFeeId, appliedExtraFee.getAmount());
			}
		}

		if (stagingCart.stagingExtraFees != null && !stagingCart.stagingExtraFees.isEmpty()) {
			Map<String, CartExtraFee> cartExtraFees = new HashMap<>();
			for (CartExtraFee extraFee : finalCart.extraFees) {
				cartExtraFees.put(extraFee.extraFeeId, extraFee);
			}
			// A staged fee with the same extraFeeId as one already on the cart replaces it and
			// takes over its clientId, keeping the record's identity. For example, existing fee A
			// with clientId c1 plus staged fee A yields one fee A with clientId c1.
			for (CartExtraFee extraFee : stagingCart.stagingExtraFees) {
				if (cartExtraFees.get(extraFee.extraFeeId) != null) {
					String clientId = cartExtraFees.get(extraFee.extraFeeId).clientId;
					finalCart.extraFees.remove(cartExtraFees.get(extraFee.extraFeeId));
					extraFee.clientId = clientId;
				}
				finalCart.extraFees.add(extraFee);
			}
		}

		// Covers every fee on the cart, staged or not, so any fee with an applied amount ends up
		// with that amount as its value.
		for (CartExtraFee extraFee : finalCart.extraFees) {
			if (appliedAmounts.get(extraFee.extraFeeId) != null) {
				extraFee.value = appliedAmounts.get(extraFee.extraFeeId);
			}
		}

		// Items are numbered from 1 in list order; three items get sequences 1, 2 and 3. Discounts
		// and extra fees are stamped with the cart id only inside this null check.
		if (finalCart.items != null) {
			int sequence = 1;
			for (CartItem item : finalCart.items) {
				item.cartId = finalCart.clientId;
				item.sequence = sequence++;
			}
			for (CartDiscount discount : finalCart.discounts) {
				discount.cartId = finalCart.clientId;
			}
			for (CartExtraFee extraFee : finalCart.extraFees) {
				extraFee.cartCid = finalCart.clientId;
			}
		}

		finalCart.totalPrice = stagingCart.totalDisplay;
		// An empty cartClientId means a new cart, whose header comes from the setters. An
		// explicitly set member takes precedence over the staging member, and clientTime is taken
		// from Clock at build time.
		if (StringUtils.isEmpty(this.cartClientId)) {
			if (this.dineType != null) {
				finalCart.dineType = this.dineType.id;
			}
			finalCart.provider = this.provider;
			finalCart.clientTime = Clock.now();
			finalCart.tableNumber = this.tableNumber;
			finalCart.customerCount = this.customerCount;
			finalCart.name = this.name;
			finalCart.note = this.note;
			if (this.member != null) {
				finalCart.member = this.member;
			} else {
				finalCart.member = stagingCart.stagingMember;
			}
			finalCart.setQueueNumber(queueNumber);
		} else {
			// For an existing cart, a non-null newNote wins over note. A non-empty
			// newCustomerCount is parsed as an int, so "4" becomes 4, and non-digits make
			// Integer.parseInt throw NumberFormatException.
			finalCart.note = stagingCart.newNote == null ? stagingCart.note : stagingCart.newNote;
			if (!StringUtils.isEmpty(stagingCart.newCustomerCount)) {
				finalCart.customerCount = Integer.parseInt(stagingCart.newCustomerCount);
			}
			if (stagingCart.stagingMember != null) {
				finalCart.member = stagingCart.stagingMember;
			}

		}
		return finalCart;
	}

	@Override
	protected Observable<CartSubmitResult> buildUseCaseObservable() {
		// Applied before either branch, so new and existing submissions both carry the chosen
		// table on the staging cart.
		if (this.stagingTable != null) {
			this.stagingCart.stagingTable = this.stagingTable;
		}

		// New cart: prepareForSubmit runs before buildCart, and there is no previous cart, so the
		// result carries null for it.
		if (StringUtils.isEmpty(this.cartClientId)) {
			this.stagingCart.prepareForSubmit();
			return submitCart(buildCart(this.stagingCart), null);
		} else {
			List<CartItem> stagingItems = this.stagingCart.items;
			// If the staging cart has no items, the stored cart is loaded by id, copied as
			// previousCart, restored into the staging cart with menu data, given one fee pass,
			// then built and submitted. When no stored cart exists, the stream emits a single
			// null.
			if (stagingItems == null || stagingItems.isEmpty()) {
				return this.cartRepo.getCart(this.cartClientId)
						.flatMap(new Func1<Cart, Observable<CartSubmitResult>>() {
							@Override
							public Observable<CartSubmitResult> call(final Cart cart) {
								if (cart != null) {
									final Cart previousCart = new Cart(cart);
									CartSubmitTask.this.stagingCart.restoreCart(cart, stagingMenuData);
									CartSubmitTask.this.stagingCart.prepareForSubmit();
									CartSubmitTask.this.calculateCartFeeTask.setStagingCart(CartSubmitTask.this.stagingCart);
									return CartSubmitTask.this.calculateCartFeeTask.buildUseCaseObservable()
											.take(1)
											.concatMap(new Func1<StagingCart, Observable<CartSubmitResult>>() {
												@Override
												public Observable<CartSubmitResult> call(StagingCart stagingCart) {
													Cart finalCart = buildCart(CartSubmitTask.this.stagingCart);
													return submitCart(finalCart, previousCart);
												}
											});
								}
								return Observable.just(null);
							}
						});
			}
			// Otherwise the staging cart is the source. previousCart is copied before
			// prepareForSubmit so it reflects the state before submission.
			Cart previousCart = new Cart(this.stagingCart);
			this.stagingCart.prepareForSubmit();
			Cart finalCart = buildCart(this.stagingCart);
			finalCart.note = this.stagingCart.newNote == null ? this.stagingCart.note : this.stagingCart.newNote;

			if (!StringUtils.isEmpty(this.stagingCart.newCustomerCount)) {
				finalCart.customerCount = Integer.parseInt(this.stagingCart.newCustomerCount);
			}
			return submitCart(finalCart, previousCart);
		}

	}

	/**
	 * dineType and provider fall back to their N/A values rather than null or zero, so a new cart
	 * built after reset gets those ids. Clearing cartClientId sends the next submission down the
	 * new-cart path.
	 */
	public void reset() {
		tableNumber = 0;
		dineType = DineType.DINE_NA;
		provider = DeliveryProvider.DELIVERY_PROVIDER_NA.id;
		customerCount = 0;
		note = null;
		name = null;
		queueNumber = 0;
		cartClientId = null;
		stagingTable = null;
		member = null;
	}

	/**
	 * Each setter returns this for chaining, e.g.
	 * task.reset().setTableNumber(5).setCustomerCount(2).
	 */
	public CartSubmitTask setQueueNumber(int queueNumber) {
		this.queueNumber = queueNumber;
		return this;
	}

	public CartSubmitTask setStagingTable(Table stagingTable) {
		this.stagingTable = stagingTable;
		return this;
	}

	public CartSubmitTask setTableNumber(int tableNumber) {
		this.tableNumber = tableNumber;
		return this;
	}

	public CartSubmitTask setCartClientId(String cartClientId) {
		this.cartClientId = cartClientId;
		return this;
	}

	public CartSubmitTask setMember(Membership member) {
		this.member = member;
		return this;
	}

	public CartSubmitTask setCustomerCount(int customerCount) {
		this.customerCount = customerCount;
		return this;
	}

	public CartSubmitTask setName(String name) {
		this.name = name;
		return this;
	}

	public CartSubmitTask setProvider(int provider) {
		this.provider = provider;
		return this;
	}

	public CartSubmitTask setDineType(DineType dineType) {
		this.dineType = dineType;
		return this;
	}

	public CartSubmitTask setNote(String note) {
		this.note = note;
		return this;
	}

}

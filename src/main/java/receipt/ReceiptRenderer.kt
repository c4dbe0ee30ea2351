/*
 * Turns order and kitchen data into print-ready PNG streams. For customer bills, buildBill
 * assembles a ReceiptDocument, a list of markup components (text, images, rows and spacers)
 * appended in print order. renderBill then hands that document to DocumentPrinter for a narrow or
 * wide bitmap. Kitchen tickets and item labels instead inflate Android layouts, fill their views,
 * measure them to a fixed width and draw them onto a Bitmap canvas. Item lists are first grouped
 * by mergeItems or condenseItems, so equal lines print once with summed quantities. All helpers
 * live in the companion object, share no mutable state, and read strings and context through
 * ResourceHelper and the app singleton.
 */
package receipt

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import bill.BillData
import bill.PaperData
import com.ixtefen.android.ocha.commonui.widget.OcTextView
import com.ixtefen.android.ocha.domain.interactor.cart.model.CartItem
import com.ixtefen.android.ocha.domain.interactor.enumdata.DineType
import com.ixtefen.android.ocha.domain.interactor.enumdata.DiscountType
import com.ixtefen.android.ocha.domain.interactor.enumdata.OrderPaymentType
import com.ixtefen.android.ocha.domain.interactor.enumdata.TaxType
import com.ixtefen.android.ocha.domain.interactor.order.model.DynamicQrCode
import com.ixtefen.android.ocha.domain.interactor.order.model.MergedItem
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderItem
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderPack
import com.ixtefen.android.ocha.domain.interactor.order.model.OrderPayment
import com.ixtefen.android.ocha.domain.interactor.order.model.QrCode
import com.ixtefen.android.ocha.domain.interactor.printing.model.Printer
import com.ixtefen.android.ocha.ochamobile.app.OchaMobileApp
import com.ixtefen.receiptprintservice.markup.component.ComponentGroup
import com.ixtefen.receiptprintservice.markup.component.ImageComponent
import com.ixtefen.receiptprintservice.markup.component.Text
import com.ixtefen.receiptprintservice.markup.exception.MarkUpException
import com.ocha.mobile.th.R
import config.BaseUrlProvider
import document.ReceiptDocument
import documentprinter.DocumentPrinter
import formatter.DateUtil
import formatter.PriceFormatter
import formatter.QuantityFormatter
import com.bumptech.glide.Glide
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.math.BigDecimal
import java.util.Locale
import kitchen.KitchenJob
import logging.Logger2
import app.order2.OrderAdjustment
import app.order2.OrderBill
import app.order2.OrderTaxLine
import qrcode.QrCodeGenerator
import receiptitem.ReceiptItemWriter
import resource.ResourceHelper
import shop.ShopProfile
import spacer.SpacerComponent
import analytics.AnalyticsLogger
import util.Clock
import util.MoneyUtil

/**
 * Holds no instance state. Every rendering helper sits in the companion object, so callers use
 * ReceiptRenderer.renderBill and the other entry points without creating an instance.
 */
class ReceiptRenderer {

    /**
     * Text component drawn in the Roboto Light font. The shop header, footer, label/value rows and
     * adjustment rows use it. The queue number, QR caption and signature lines stay plain Text.
     * The isNarrow flag is passed straight to Text unchanged.
     */
    open class RobotoLightText(isNarrow: Boolean) : Text(isNarrow) {
        /**
         * Lets Text build its view and then casts it to TextView. The cast holds only while
         * Text.createView returns a TextView; any other view type would throw ClassCastException
         * here.
         */
        override fun createView(context: Context): View {
            val textView =
                super.createView(context) as TextView
            // The font is resolved through the application instance, not through the context
            // argument, so the lookup does not depend on which context createView receives.
            textView.typeface = ResourcesCompat.getFont(
                OchaMobileApp.instance,
                R.font.roboto_light
            )
            textView.text = getContent()
            return textView
        }
    }

    /**
     * Bill side: buildBill calls the add* helpers in a fixed order, and each appends components to
     * the same ReceiptDocument. Kitchen side: the render* functions inflate layouts per job and
     * return bitmaps or in-memory PNG streams.
     */
    companion object {

        /**
         * Fetches the shop logo as a bitmap requested at 200 by 200 for the bill header. It
         * returns null for an empty path. On any load failure it logs the error and throws
         * NullPointerException naming the path; buildBill's catch absorbs that, so the bill prints
         * without a logo.
         */
        private fun loadImage(thumbnail: String): Bitmap? {
            // Local copy so the parameter can be rewritten with the base URL prefix.
            var thumbnail = thumbnail

            if (TextUtils.isEmpty(thumbnail)) {
                return null
            }

            try {
                // A path that starts with neither "http" nor "/" is treated as server-relative and
                // prefixed with BaseUrlProvider.getBaseUrl(). For example, "logo/1.png" becomes
                // the base URL followed directly by "logo/1.png"; no separator is inserted between
                // the two.
                if (!thumbnail.startsWith("http") && !thumbnail.startsWith("/")) {
                    thumbnail = BaseUrlProvider.getBaseUrl() + thumbnail
                }
                // get() on the target Glide returns blocks the calling thread until the image is
                // loaded. Building a bill that has a logo therefore has to run off the main
                // thread.
                return Glide.with(
                    OchaMobileApp.instance.applicationContext
                )
                    .load(thumbnail)
                    .asBitmap()
                    .into(200, 200).get()
            } catch (e: Exception) {
                Logger2.e(e)
                throw NullPointerException("Can't load image for path: $thumbnail")
            }

        }

        /**
         * Appends the closing lines. First comes the footer with 16 of top margin; when footer is
         * empty, the localized thank-you string is used instead. A watermark line (8 top, 16
         * bottom) follows only when watermark is non-empty. Any exception is logged and swallowed:
         * components already added stay in the document, and the rest of the footer is dropped.
         */
        private fun addFooter(
            footer: String,
            watermark: String,
            doc: ReceiptDocument,
            isNarrow: Boolean
        ) {
            try {
                val footerText = RobotoLightText(isNarrow)
                footerText.setContent(
                    if (TextUtils.isEmpty(footer))
                        ResourceHelper.getString(R.string.oc_label_receipt_thank_you)
                    else
                        footer
                )
                footerText.setAlignment(Text.TextAlignment.CENTER)
                footerText.setMarginTop(16)
                doc.addComponent(footerText)

                if (!TextUtils.isEmpty(watermark)) {
                    val t = RobotoLightText(isNarrow)
                    t.setContent(watermark)
                    t.setAlignment(Text.TextAlignment.CENTER)
                    t.setMarginTop(8)
                    t.setMarginBottom(16)
                    doc.addComponent(t)
                }

            } catch (e: Exception) {
                Logger2.e(e)
            }

        }

        /**
         * Appends a centered caption followed by the QR image. The caption is dynamicQrCode's
         * English text when the app language is exactly "en", and its local text otherwise. If
         * QrCodeGenerator.generate returns null, the caption still prints but no image follows.
         * Errors are logged and swallowed.
         */
        private fun addQrCode(
            dynamicQrCode: DynamicQrCode,
            qrCode: QrCode,
            doc: ReceiptDocument,
            isNarrow: Boolean
        ) {
            try {
                val t = Text(isNarrow)
                val content = if (OchaMobileApp.instance.getLanguage() == "en") {
                    dynamicQrCode.englishText()
                } else {
                    dynamicQrCode.localText()
                }
                t.setContent(content)
                t.setAlignment(Text.TextAlignment.CENTER)
                t.setMarginTop(16)
                doc.addComponent(t)

                // The ImageComponent is created up front but added only when a bitmap was
                // generated.
                val qrImage = ImageComponent(isNarrow)
                val qrBitmap = QrCodeGenerator.generate(qrCode)
                if (qrBitmap != null) {
                    qrImage.setBitmap(qrBitmap)
                    qrImage.setGravity(Gravity.CENTER)
                    doc.addComponent(qrImage)
                }

            } catch (e: Exception) {
                Logger2.e(e)
            }
        }

        /**
         * Prints a large bold queue number (size 100) with a bold caption (size 28) below it, as
         * the first block of the bill. All of these must hold: an order pack exists, its dine type
         * is not dine-in, paperData asks for queue numbers, the number is non-zero, and
         * paymentType is not 2. If the number is added and the caption then fails, only the number
         * prints.
         */
        private  fun addQueueNumber(orderPack: OrderPack?, doc: ReceiptDocument, paperData: PaperData, paymentType:Int) {
            if (orderPack != null && orderPack.detail.dineType != DineType.DINE_IN.id) {
                if(paperData.showQueueNumber() && orderPack.detail.getQueueNumber() != 0){
                    if(paymentType != 2) {
                        val orderDetail = orderPack.detail;
                        try {
                            val queueNumberText = Text(paperData.isNarrow())
                            queueNumberText.setTextSize(100)
                            // The third argument false is passed here and in the kitchen ticket's
                            // queue number, so both places format the number through the same call
                            // shape.
                            queueNumberText.setContent(
                                QuantityFormatter.formatQueueNumber(
                                    ResourceHelper.getContext(),
                                    orderDetail.getQueueNumber(),
                                    false
                                )
                            )
                            queueNumberText.setTextStyle(Typeface.BOLD)
                            queueNumberText.setAlignment(Text.TextAlignment.CENTER)
                            doc.addComponent(queueNumberText)

                            val queueTextBelowNumber = Text(paperData.isNarrow())
                            queueTextBelowNumber.setTextSize(28)
                            queueTextBelowNumber.setContent(ResourceHelper.getString(R.string.oc_label_queue_number))
                            queueTextBelowNumber.setTextStyle(Typeface.BOLD)
                            queueTextBelowNumber.setAlignment(Text.TextAlignment.CENTER)
                            // The bottom margin of 10 separates the queue block from the logo or
                            // shop name that buildBill adds next.
                            queueTextBelowNumber.setMarginBottom(10)
                            doc.addComponent(queueTextBelowNumber)
                        } catch (e: Exception) {
                            Logger2.e(e)
                        }
                    }
                }
            }
        }

        /**
         * Writes the centered shop block in this order: name (32, bold), joined address, phone,
         * register number and tax id when VAT-registered, then the header title (28, bold, 16 top
         * margin). A null profile adds nothing. Each line is skipped when its field is empty,
         * except the header, which is added unconditionally. One try covers the whole block, so an
         * exception drops the remaining lines and is only logged.
         */
        private fun addShopHeader(
            shopProfile: ShopProfile?,
            header: String,
            doc: ReceiptDocument,
            isNarrow: Boolean
        ) {
            if (shopProfile == null) {
                return
            }
            try {
                if (!TextUtils.isEmpty(shopProfile.name)) {
                    val t = RobotoLightText(isNarrow)
                    t.setTextSize(32)
                    t.setContent(shopProfile.name)
                    t.setTextStyle(Typeface.BOLD)
                    t.setAlignment(Text.TextAlignment.CENTER)
                    doc.addComponent(t)
                }

                // Address parts are collected in street, district, region, postal code order,
                // skipping empty ones, and joined with ", ". If only district and postal code are
                // set, the line reads "district, postal code". If all four are empty, no address
                // line is added.
                if (
                    shopProfile.address != null
                ) {
                    val address: MutableList<String> = ArrayList()
                    if (!TextUtils.isEmpty(shopProfile.address.streetAddress)) {
                        address.add(shopProfile.address.streetAddress)
                    }
                    if (!TextUtils.isEmpty(shopProfile.address.districtName)) {
                        address.add(shopProfile.address.districtName)
                    }
                    if (!TextUtils.isEmpty(shopProfile.address.regionName)) {
                        address.add(shopProfile.address.regionName)
                    }
                    if (!TextUtils.isEmpty(shopProfile.address.postalCode)) {
                        address.add(shopProfile.address.postalCode)
                    }

                    if (!address.isEmpty()) {
                        val addressText = RobotoLightText(isNarrow)
                        addressText.setContent(TextUtils.join(", ", address))
                        addressText.setAlignment(Text.TextAlignment.CENTER)
                        doc.addComponent(addressText)
                    }
                }

                val phoneNumber = RobotoLightText(isNarrow)
                if (!TextUtils.isEmpty(shopProfile.phone)) {
                    phoneNumber.setContent(shopProfile.phone)
                    // The content that prints is "<short phone label>: <phone>", built with
                    // String.format.
                    phoneNumber.setContent(
                        String.format(
                            "%s: %s", ResourceHelper.getString(R.string.oc_label_receipt_phone_short),
                            shopProfile.phone
                        )
                    )
                    phoneNumber.setAlignment(Text.TextAlignment.CENTER)
                    doc.addComponent(phoneNumber)
                }

                // VAT registration adds two lines: the register number, and the shop tax key via
                // addTaxId. When vatRegistered is false neither prints, even if the ids are set.
                if (shopProfile.vatRegistered) {
                    val vat = RobotoLightText(isNarrow)
                    vat.setContent(ResourceHelper.getString(R.string.oc_label_register_no) + ": " + shopProfile.registerId)
                    vat.setAlignment(Text.TextAlignment.CENTER)
                    doc.addComponent(vat)

                    addTaxId(doc, shopProfile.shopTaxKey, isNarrow)
                }

                // The header (for bills, the "bill" string buildBill passes) closes the shop
                // block.
                val headerText = RobotoLightText(isNarrow)
                headerText.setContent(header)
                headerText.setTextSize(28)
                headerText.setTextStyle(Typeface.BOLD)
                headerText.setAlignment(Text.TextAlignment.CENTER)
                headerText.setMarginTop(16)
                doc.addComponent(headerText)
            } catch (e: Exception) {
                Logger2.e(e)
            }

        }

        /**
         * Adds a single centered "<tax id label>: <id>" line. It has no try/catch of its own, so
         * an exception goes to addShopHeader's handler, which then skips the header title.
         */
        private fun addTaxId(doc: ReceiptDocument, taxId: String, isNarrow: Boolean) {
            val text = RobotoLightText(isNarrow)
            text.setContent(ResourceHelper.getString(R.string.oc_label_tax_id) + ": " + taxId)
            text.setAlignment(Text.TextAlignment.CENTER)
            doc.addComponent(text)
        }

        /**
         * Builds one row: a left-aligned label and a right-aligned value whose layout weights
         * equal their character counts, so the longer string gets more width. For example, label
         * "Total" (5) and value "120.00" (6) split the row 5:6. An empty label or value is left
         * out, leaving only the other cell. On error, the row is still returned with whatever
         * cells were added before it.
         */
        private fun labelValueRow(label: String, value: String, isNarrow: Boolean): ComponentGroup {
            val row = ComponentGroup(isNarrow)
            try {
                if (!TextUtils.isEmpty(label)) {
                    val t = RobotoLightText(isNarrow)
                    t.setContent(label)
                    t.setAlignment(Text.TextAlignment.LEFT)
                    t.setWeight(label.length)
                    row.addComponent(t)
                }

                if (!TextUtils.isEmpty(value)) {
                    val t = RobotoLightText(isNarrow)
                    t.setContent(value)
                    t.setAlignment(Text.TextAlignment.RIGHT)
                    t.setWeight(value.length)
                    row.addComponent(t)
                }
            } catch (e: Exception) {
                Logger2.e(e)
            }

            return row
        }

        /**
         * Works like labelValueRow, but the caller fixes the weights instead of deriving them from
         * string lengths. With 4 and 2, as the adjustment rows use, the label gets two thirds of
         * the width and the value one third, whatever their lengths. addMemberInfo passes 1 and 2,
         * which gives the value two thirds. Empty strings still drop their cell.
         */
        private fun twoColumnRow(
            label: String, labelWidth: Int, value: String, valueWidth: Int, isNarrow: Boolean
        ): ComponentGroup {
            val row = ComponentGroup(isNarrow)
            try {
                if (!TextUtils.isEmpty(label)) {
                    val t = RobotoLightText(isNarrow)
                    t.setContent(label)
                    t.setAlignment(Text.TextAlignment.LEFT)
                    t.setWeight(labelWidth)
                    row.addComponent(t)
                }

                if (!TextUtils.isEmpty(value)) {
                    val t = RobotoLightText(isNarrow)
                    t.setContent(value)
                    t.setAlignment(Text.TextAlignment.RIGHT)
                    t.setWeight(valueWidth)
                    row.addComponent(t)
                }
            } catch (e: Exception) {
                Logger2.e(e)
            }

            return row
        }

        /**
         * Builds the row for one OrderAdjustment, testing discount line, tax line and extra fee in
         * that order and using only the first that applies. Tax and extra-fee rows are skipped
         * when their value compares equal to zero; a null value does not count as zero. A discount
         * row prints even at zero. When nothing applies, an empty ComponentGroup is returned, and
         * callers still add it to the document.
         */
        private fun discountRow(
            orderAdjustment: OrderAdjustment,
            isNarrow: Boolean
        ): ComponentGroup {
            // discount
            if (orderAdjustment.getDiscountLine() != null) {
                var discountText = orderAdjustment.getDiscountLine()!!.getDiscount()?.name
                if (orderAdjustment.getDiscountLine()!!
                        .getDiscount()?.getDiscountType() == DiscountType.DISCOUNT_PERCENTAGE
                ) {
                    // Percentage discounts append the formatted rate in parentheses after the
                    // name, giving "<name> (<percent>)". Fixed-amount discounts show the name
                    // alone.
                    discountText = discountText + " (" + PriceFormatter.formatPercent(
                        ResourceHelper.getContext(),
                        orderAdjustment.getDiscountLine()!!.getDiscount()?.value
                    ) + ')'
                }
                // The amount is prefixed with "- " to mark a deduction, and the row is split 4:2
                // between label and amount.
                val discount = "- " + PriceFormatter.prettyPrintPrice(orderAdjustment.getDiscountLine()!!.getAmount())
                return twoColumnRow(discountText!!, 4, discount, 2, isNarrow)
            }

            // tax, skipped when its value is zero
            if (orderAdjustment.getTaxLine() != null && orderAdjustment.getTaxLine()!!.getValue()?.compareTo(
                    BigDecimal.ZERO
                ) != 0
            ) {
                // The label starts as the tax name. For TAX_SERVICE_CHARGE taxes it is replaced by
                // the service-charge string. Then come a space, the formatted percent and, for
                // taxes already included in prices, a short "included" marker in parentheses.
                var label =
                    orderAdjustment.getTaxLine()!!.getTax()?.name

                if (orderAdjustment.getTaxLine()!!.getTax()?.getTaxType() == TaxType.TAX_SERVICE_CHARGE) {
                    label = ResourceHelper.getString(R.string.oc_label_service_charge)
                }

                val includedText = if (orderAdjustment.getTaxLine()!!.isIncluded()) {
                    " (" + ResourceHelper.getString(R.string.oc_label_receipt_included_short) + ")"
                } else {
                    ""
                }
                label = label + ' ' + PriceFormatter.formatPercent(
                    ResourceHelper.getContext(),
                    orderAdjustment.getTaxLine()!!.getTax()?.percent
                ) + includedText
                val value = PriceFormatter.prettyPrintPrice(orderAdjustment.getTaxLine()!!.getValue())

                return twoColumnRow(label, 4, value, 2, isNarrow)
            }

            // extra fee, skipped when its value is zero
            if (orderAdjustment.getExtraFee() != null && orderAdjustment.getExtraFee()!!.value?.compareTo(
                    BigDecimal.ZERO
                ) != 0
            ) {
                // The extra-fee label is the fee text, a space and its formatted percent. The
                // value is the fee amount without a sign.
                val extraText =
                    orderAdjustment.getExtraFee()!!.text + " " + PriceFormatter.formatPercent(
                        ResourceHelper.getContext(),
                        orderAdjustment.getExtraFee()!!.percent
                    )
                val value = PriceFormatter.prettyPrintPrice(orderAdjustment.getExtraFee()!!.value)

                return twoColumnRow(extraText, 4, value, 2, isNarrow)
            }
            return ComponentGroup(isNarrow)
        }

        /**
         * Groups equal order items for the printed bill and returns null only for a null list.
         * Every entry is first wrapped in a new MergedItem holding item and quantity. Each entry
         * not yet absorbed then absorbs every later one that isSameOrderItem accepts. The result
         * keeps first-occurrence order: [Tea x1, Cake x2, Tea x3] becomes [Tea x4, Cake x2].
         */
        private fun mergeItems(orderItemList: List<MergedItem>?): List<MergedItem>? {
            orderItemList ?: return null
            val count = orderItemList.size
            // isAdded marks entries already absorbed into an earlier group, so none is counted
            // twice or emitted as its own group.
            val isAdded = ArrayList<Boolean>(count)
            val list = ArrayList<MergedItem>(count)
            val result = ArrayList<MergedItem>()

            for (i in 0 until count) {
                isAdded.add(false)
                list.add(MergedItem(orderItemList[i].item, orderItemList[i].quantity))
            }

            for (i in 0 until count) {
                if (!isAdded[i]) {
                    isAdded[i] = true

                    val current = list[i].item
                    val quantityWrap = list[i]

                    for (j in i + 1 until count) {
                        if (!isAdded[j]) {
                            val candidate = list[j].item
                            if (isSameOrderItem(current, candidate)) {
                                isAdded[j] = true

                                // A weight item adds its weight to totalWeight and increments
                                // weightCount, but only when the wrapper's totalWeight is
                                // non-null. Otherwise, as for every non-weight item, its quantity
                                // is added instead.
                                if (candidate.isWeightItem() && quantityWrap.totalWeight != null) {
                                    quantityWrap.totalWeight =
                                        quantityWrap.totalWeight?.add(candidate.weight)
                                    quantityWrap.weightCount++
                                } else {
                                    quantityWrap.quantity += candidate.quantity
                                }
                            }
                        }
                    }

                    result.add(quantityWrap)
                }
            }

            return result
        }

        /**
         * Decides whether two order items print as one line. They must match on name, type, item
         * id, item price id, unit price and modifier options. Unit price is compared with
         * compareTo, so 10 and 10.00 match. A null name, item id, price or price id on a makes the
         * pair differ, even when b has the same nulls.
         */
        private fun isSameOrderItem(a: OrderItem, b: OrderItem): Boolean {
            if (a.itemName == null || a.itemName != b.itemName) {
                return false
            }

            if (a.itemType != b.itemType) {
                return false
            }


            if (a.itemId == null || a.itemId != b.itemId) {
                return false
            }

            if (a.itemPrice == null || a.itemPrice.itemPriceId == null) {
                return false
            }

            if (a.itemPrice.itemPriceId != b.itemPrice.itemPriceId) {
                return false
            }

            if (a.itemPrice.unitPrice.compareTo(b.itemPrice.unitPrice) != 0) return false

            // Modifiers: both lists null counts as a match, exactly one null as no match.
            // Otherwise the sizes must be equal before the contents are compared.
            val modListA = a.modOptionList
            val modListB = b.modOptionList
            if (modListA == null && modListB == null) {
                return true//no modifier
            } else if (modListA == null != (modListB == null)) {
                return false
            }
            if (modListA!!.size != modListB!!.size) {
                return false
            }

            // Each modifier becomes the key "<clientId>x<unitPrice>x<quantity>". All of a's keys
            // go into a set and each of b's keys is removed, so an empty set means every key of a
            // also appears in b.
            val modSet = HashSet<String>()
            if (a.modOptionList != null && b.modOptionList != null) {
                for (modA in a.modOptionList) {
                    modSet.add("" + modA.modOptionClientId + "x" + modA.unitPrice + "x" + modA.modQuantity)
                }

                for (modB in b.modOptionList) {
                    modSet.remove("" + modB.modOptionClientId + "x" + modB.unitPrice + "x" + modB.modQuantity)
                }
            }

            return modSet.isEmpty()
        }

        /**
         * Add cart info block, including customer type, cashier, time in, print time and payment summary.
         */
        private fun addCartInfo(bill: BillData, doc: ReceiptDocument) {
            // Returns without output when the bill has no cart. buildBill also checks this before
            // calling.
            val cart = bill.cart ?: return

            try {
                // A spacer and an empty row, each with 8 of top margin, put a gap between the shop
                // header and the info lines. The row never receives cells.
                var t = SpacerComponent()
                t.setMarginTop(8)
                doc.addComponent(t)


                val isNarrow = bill.paperData.isNarrow()
                val row = ComponentGroup(isNarrow)
                row.setMarginTop(8)
                doc.addComponent(row)

                // The dine-type line prints unless paperData hides it. Dine-in takes one of three
                // forms: "<dine in> :" with "table <n>" when tableNumber is positive; "<dine in>
                // :" with the area/table name when the cart has a table; or "<type>:" with the
                // dine-in label. Every other dine type prints take-away: "<type>:" with the
                // take-away label, or "<take away> :" with the cart name when one is set.
                if (!bill.paperData.hideDineType()) {
                    // customer type
                    if (cart.dineType == DineType.DINE_IN.id) {
                        val dineInLabel = ResourceHelper.getString(R.string.oc_label_dine_in)
                        if (cart.tableNumber > 0) {
                            // table id
                            doc.addComponent(
                                labelValueRow(
                                    "$dineInLabel :",
                                    ResourceHelper.getFormattedString(R.string.oc_label_table_x, cart.tableNumber),
                                    isNarrow
                                )
                            )
                        } else if (cart.hasTable()) {
                            //table name
                            val table = cart.getTable()
                            // If getTable() returns null even though hasTable() is true, the value
                            // falls back to the plain dine-in label.
                            val tableName = if (table != null) ResourceHelper.getFormattedString(
                                R.string.oc_label_table_name_w_area_x,
                                table.areaName,
                                table.tableName
                            ) else ResourceHelper.getString(R.string.oc_label_dine_in)
                            doc.addComponent(labelValueRow("$dineInLabel :", tableName, isNarrow))
                        } else {
                            doc.addComponent(
                                labelValueRow(
                                    ResourceHelper.getString(R.string.oc_label_type) + ":",
                                    dineInLabel,
                                    isNarrow
                                )
                            )
                        }

                    } else {
                        val takeAwayLabel = ResourceHelper.getString(R.string.oc_label_take_away)
                        if (TextUtils.isEmpty(cart.name)) {
                            doc.addComponent(
                                labelValueRow(
                                    ResourceHelper.getString(R.string.oc_label_type) + ":",
                                    takeAwayLabel,
                                    isNarrow
                                )
                            )
                        } else {
                            doc.addComponent(labelValueRow("$takeAwayLabel :", cart.name, isNarrow))
                        }

                    }
                }

                // cashier name
                if (bill.order != null && !TextUtils.isEmpty(bill.order.cashierName)) {
                    doc.addComponent(
                        labelValueRow(
                            ResourceHelper.getString(R.string.oc_label_print_by) + ":",
                            bill.order.cashierName,
                            isNarrow
                        )
                    )
                }

                // Time in is cart.clientTime multiplied by 1000, putting it in the same unit as
                // the Clock.getCurrentTimeMillis() value used for the print time below.
                doc.addComponent(
                    labelValueRow(
                        ResourceHelper.getString(R.string.oc_label_time_in) + ":",
                        DateUtil.getFormatDatetimeString(
                            DateFormats.receiptFormat(),
                            bill.cart.clientTime * 1000
                        ),
                        isNarrow
                    )
                )

                // Print time is read from Clock when the document is built, so two renders of the
                // same bill show different print times.
                doc.addComponent(
                    labelValueRow(
                        ResourceHelper.getString(R.string.oc_label_print_time) + ":",
                        DateUtil.getFormatDatetimeString(DateFormats.receiptFormat(), Clock.getCurrentTimeMillis()),
                        isNarrow
                    )
                )

                // The payment summary (items, adjustments and totals) is added only when the order
                // pack has at least one payment. It is called with isComputed true, so rounding is
                // taken out of the total and the rounding and collected rows are not printed, and
                // with paymentType 0, the standard layout.
                if (bill.order != null && bill.order.orderPack != null && bill.order.orderPack.payments != null && bill.order.orderPack.payments.size > 0) {
                    addPaymentSummary(bill.order.orderPack, bill.paperData, doc, true, 0)
                }
            } catch (e: MarkUpException) {
                // Only MarkUpException is caught here. Any other exception from this block
                // propagates out of buildBill and renderBill.
                Logger2.e(e)
            }
        }

        /**
         * Prints a bold member row, framed by spacers with 8 of margin. The "member" label (weight
         * 1) faces "<name>(<formatted phone>)" (weight 2), and the phone is normalized before
         * formatting. A null phone makes the !! throw; that is caught and logged, leaving only the
         * leading spacer in the document.
         */
        private fun addMemberInfo(bill: BillData, doc: ReceiptDocument) {
            try {
                var t = SpacerComponent()
                t.setMarginTop(8)
                doc.addComponent(t)

                val membership = bill.cart.member
                val isNarrow = bill.paperData.isNarrow()
                val phone = membership.getPhone()!!
                val normalizedPhone = QuantityFormatter.normalizePhone(phone)
                val row = twoColumnRow(
                    ResourceHelper.getString(R.string.oc_label_receipt_member), 1,
                    membership.getMemberName() +"("+QuantityFormatter.formatPhone(normalizedPhone)+")",
                    2, isNarrow
                )
                row.setMarginTop(8)

                // Cells 0 and 1 exist only because both the label and the value are non-empty;
                // twoColumnRow omits empty cells.
                val labelText = row.getComponent(0) as Text
                labelText.setTextStyle(Typeface.BOLD)

                val valueText = row.getComponent(1) as Text
                valueText.setTextStyle(Typeface.BOLD)
                doc.addComponent(row)

                t = SpacerComponent()
                t.setMarginTop(8)
                doc.addComponent(t)
            } catch (e: Exception) {
                Logger2.e(e)
            }
        }

        /**
         * Writes the money part of the bill for the payment that paperData.getPaymentKey()
         * selects. Order: merged item lines, adjustment rows, optional rounding, the bold total,
         * then collected amount, tips and change. It returns silently when there are no payments
         * or no matching payment. paymentType 2 switches to a summarized layout with a combined
         * discount, a VAT breakdown, a net-total label and signature lines. Any exception stops
         * the remaining rows and is logged.
         */
        private fun addPaymentSummary(
            orderPack: OrderPack?, paperData: PaperData, doc: ReceiptDocument,
            isComputed: Boolean, paymentType:Int
        ) {
            try {
                if (orderPack?.payments == null || orderPack.payments.isEmpty()) {
                    return
                }

                val isNarrow = paperData.isNarrow()
                val payment =
                    orderPack.findPayment(paperData.getPaymentKey()) ?: return
                // OrderBill pairs the pack with this one payment. Its items, discounts, taxes and
                // extra fees are what the code below prints.
                val orderBill = OrderBill(orderPack, payment)

                var mergedOrderItems: List<MergedItem> = emptyList()
                var receiptItems: List<MergedItem>? = orderBill.getItems()

                // An empty item list is turned into null so no merge is attempted. Either way,
                // ReceiptItemWriter receives an empty list when there are no items.
                if (receiptItems!!.isEmpty()) {
                    receiptItems = null
                }

                if (receiptItems != null) {
                    val merged = mergeItems(receiptItems)
                    if (merged != null) {
                        mergedOrderItems = merged
                    }
                }

                // Item lines are written before any adjustment rows, directly under the cart info.
                ReceiptItemWriter.writeItems(doc, paperData, mergedOrderItems)

                // Example: moneyToPay 100.25 with moneyRounding 0.25 and isComputed true gives a
                // total of 100.00.
                var total = payment.moneyToPay

                if (isComputed && payment.moneyRounding != null) {
                    total = total.subtract(payment.moneyRounding)
                }

                // The extra tax, when present, is appended through getTaxes() so the tax loops
                // below can treat it like the other taxes.
                if (orderBill.getExtraTax() != null) {
                    orderBill.getTaxes().add(orderBill.getExtraTax()!!)
                }

                // paymentType 2 layout, in order: all discounts summed into one row, point
                // redemption, service charge, surcharge, taxable amount, VAT, and one combined
                // other-tax row.
                if(paymentType == 2){
                    var totalCartDiscount = BigDecimal.ZERO
                    // discount
                    if (orderBill.getDiscounts().isNotEmpty()) {
                        for (discount in orderBill.getDiscounts()) {
                            totalCartDiscount = totalCartDiscount.add(discount.getAmount())
                        }
                    }

                    // One discount row is printed only when the sum is above zero. For example,
                    // discounts of 20 and 5 give a single row showing 25 with a leading "-".
                    if (totalCartDiscount.compareTo(BigDecimal.ZERO) > 0)
                        doc.addComponent(
                            labelValueRow(
                                ResourceHelper.getString(R.string.oc_label_discount),
                                "-" + PriceFormatter.prettyPrintPrice(totalCartDiscount),
                                isNarrow
                            )
                        )
                    if(orderBill.getPayment().getPointMethod() != null){
                        doc.addComponent(
                            labelValueRow(
                                ResourceHelper.getString(R.string.oc_label_point_redemption),
                                "-" + PriceFormatter.prettyPrintPrice(orderBill.getPayment().getPointMethod()!!.moneyToPay),isNarrow )
                        )
                    }

                    // The loop sorts the taxes into three roles. Inclusive VAT: the last one found
                    // wins. Other inclusive taxes: their percents and values are summed.
                    // Non-inclusive taxes: each one overwrites serviceChargeRow, so only the last
                    // prints. Inclusive lines with a null value are skipped, and negative ones are
                    // ignored. The loop is gated on orderPack.taxes being non-empty, but it
                    // iterates orderBill.getTaxes().
                    var otherTaxValue = BigDecimal.ZERO
                    val taxes = orderPack.taxes
                    var vat: OrderTaxLine? = null
                    var serviceChargeRow: ComponentGroup? = null
                    var percentageSum = BigDecimal.ZERO

                    if (taxes != null && taxes.isNotEmpty()) {
                        for (tax in orderBill.getTaxes()) {
                            // The !! throws for a tax line without a tax, and the outer catch then
                            // ends the whole summary.
                            if (tax.getTax()?.isInclusive()!!) {
                                if (tax.getValue() == null) continue
                                if (tax.getValue()!!.compareTo(BigDecimal.ZERO) >= 0) {
                                    if (tax.getTax()?.taxType == TaxType.VAT.id) {
                                        vat = tax
                                    } else {
                                        // sum percentage
                                        percentageSum =
                                            percentageSum.add(tax.getTax()?.percent)
                                        otherTaxValue =
                                            otherTaxValue.add(tax.getValue())
                                    }
                                }
                            } else {
                                // service charge
                                serviceChargeRow = labelValueRow(
                                    ResourceHelper.getString(R.string.oc_label_service_charge)
                                            + ' '
                                            + PriceFormatter.formatPercent(
                                        ResourceHelper.getContext(),
                                        tax.getTax()?.percent
                                    ),
                                    PriceFormatter.prettyPrintPrice(tax.getValue()),
                                    isNarrow
                                )
                            }
                        }
                    }

                    if (serviceChargeRow != null) {
                        doc.addComponent(serviceChargeRow)
                    }

                    // surcharge
                    if (orderBill.getExtraFees().isNotEmpty()) {
                        var totalExtraFee = BigDecimal.ZERO
                        for (extraFee in orderBill.getExtraFees()) {
                            totalExtraFee = totalExtraFee.add(extraFee.value)
                        }
                        doc.addComponent(
                            labelValueRow(
                                ResourceHelper.getString(R.string.oc_label_surcharge),
                                PriceFormatter.prettyPrintPrice(totalExtraFee),
                                isNarrow
                            )
                        )
                    }
                    // Taxable amount = total − VAT − other inclusive taxes, minus moneyRounding
                    // when that is set. Example: total 107.00, VAT 7.00, no other tax and no
                    // rounding give 100.00.
                    if (vat != null) {
                        val taxableAmount: BigDecimal
                        if (payment.moneyRounding != null) {
                            taxableAmount =
                                total.subtract(vat.getValue()).subtract(otherTaxValue)
                                    .subtract(payment.moneyRounding)
                        } else {
                            taxableAmount =
                                total.subtract(vat.getValue()).subtract(otherTaxValue)
                        }
                        doc.addComponent(
                            labelValueRow(
                                ResourceHelper.getString(R.string.oc_label_total_taxable),
                                PriceFormatter.prettyPrintPrice(taxableAmount),
                                isNarrow
                            )
                        )
                    }

                    if (vat != null) {
                        doc.addComponent(
                            labelValueRow(
                                "VAT " + PriceFormatter.formatPercent(
                                    ResourceHelper.getContext(),
                                    vat.getTax()?.percent
                                ),
                                PriceFormatter.prettyPrintPrice(vat.getValue()), isNarrow
                            )
                        )
                    }
                    // Other inclusive taxes print as one row labeled with the summed percent
                    // against their summed value; for example, 2% and 1% appear as 3%. Nothing
                    // prints when the percent sum is zero.
                    if (percentageSum.compareTo(BigDecimal.ZERO) > 0) {
                        doc.addComponent(
                            labelValueRow(
                                (ResourceHelper.getString(R.string.oc_label_other_tax)
                                        + ' '
                                        + PriceFormatter.formatPercent(ResourceHelper.getContext(), percentageSum)),
                                PriceFormatter.prettyPrintPrice(otherTaxValue),
                                isNarrow
                            )
                        )
                    }
                }else{

                    // discount
                    if (orderBill.getDiscounts().isNotEmpty()) {
                        // Standard layout, in order: one discountRow per discount in bill order,
                        // point redemption, sorted taxes, surcharges, and finally inclusive taxes
                        // that are not yet included.
                        for (discount in orderBill.getDiscounts()) {
                            doc.addComponent(discountRow(OrderAdjustment(discount), isNarrow))
                        }
                    }

                    if(orderBill.getPayment().getPointMethod() != null){
                        doc.addComponent(
                            labelValueRow(
                                ResourceHelper.getString(R.string.oc_label_point_redemption),
                                "-" + PriceFormatter.prettyPrintPrice(orderBill.getPayment().getPointMethod()!!.moneyToPay),isNarrow )
                        )
                    }

                    // tax
                    try {
                        // Sorting uses compareTaxes. If it fails, for example because a line
                        // without a tax makes a !! throw, the failure is only reported to
                        // analytics and the list stays unsorted.
                        orderBill.getTaxes()
                            .sortWith(Comparator { orderTaxLine, orderTaxLine2 -> compareTaxes(orderTaxLine, orderTaxLine2) })
                    } catch (e: Exception) {
                        AnalyticsLogger.log("receiptUtils tax sorting error")
                    }

                    if (orderBill.getTaxes().isNotEmpty()) {
                        for (tax in orderBill.getTaxes()) {
                            // This first pass skips lines without a tax and inclusive taxes not
                            // yet included. The later loop, whose condition is the exact opposite
                            // for lines that have a tax, prints the deferred ones after the
                            // surcharges.
                            if (tax.getTax() == null || tax.getTax()!!.isInclusive() && !tax.isIncluded()) {
                                continue
                            }
                            doc.addComponent(discountRow(OrderAdjustment(tax), isNarrow))
                        }
                    }

                    // surcharge
                    if (orderBill.getExtraFees().isNotEmpty()) {
                        for (extraFee in orderBill.getExtraFees()) {
                            doc.addComponent(discountRow(OrderAdjustment(extraFee), isNarrow))
                        }
                    }

                    // inclusive tax
                    if (orderBill.getTaxes().isNotEmpty()) {
                        for (tax in orderBill.getTaxes()) {
                            if (tax.getTax() != null && tax.getTax()!!.isInclusive() && !tax.isIncluded()) {
                                doc.addComponent(discountRow(OrderAdjustment(tax), isNarrow))
                            }
                        }
                    }
                }

                // The rounding row comes after all adjustments and before the total, and prints
                // only when isComputed is false.
                addRounding(isComputed, payment, doc, isNarrow)

                var t = SpacerComponent()
                t.setMarginTop(8)
                doc.addComponent(t)
                // MoneyUtil.round is applied to the displayed total. The label is "net total" for
                // paymentType 2 and "total" otherwise.
                val totalWithRounding = MoneyUtil.round(total)

                val totalLabel = if(paymentType == 2){
                    ResourceHelper.getString(R.string.oc_label_net_total)
                }else{
                    ResourceHelper.getString(R.string.oc_label_total)
                }

                val totalRow = labelValueRow(
                    totalLabel,
                    PriceFormatter.prettyPrice(totalWithRounding),
                    isNarrow
                )
                // Both cells are enlarged to 32 and bolded. Indexes 0 and 1 exist only while both
                // label and value are non-empty, since labelValueRow drops empty cells.
                var totalText = totalRow.getComponent(0) as Text
                totalText.setTextSize(32)
                totalText.setTextStyle(Typeface.BOLD)
                totalText = totalRow.getComponent(1) as Text
                totalText.setTextSize(32)
                totalText.setTextStyle(Typeface.BOLD)
                totalRow.setMarginTop(8)
                doc.addComponent(totalRow)

                // The collected-money row appears only when isComputed is false. It is labeled
                // cash for PAY_CASH payments and non-cash for every other payment type.
                if (!isComputed) {
                    var payType = ResourceHelper.getString(R.string.oc_label_non_cash)
                    if (payment.getPaymentType() == OrderPaymentType.PAY_CASH) {
                        payType = ResourceHelper.getString(R.string.oc_label_cash)
                    }

                    if (payment.moneyCollected != null) {
                        doc.addComponent(
                            labelValueRow(
                                payType,
                                PriceFormatter.prettyPrice(payment.moneyCollected),
                                isNarrow
                            )
                        )
                    }
                }

                // Tips print only when strictly positive.
                if (payment.moneyTips != null && payment.moneyTips!!.compareTo(BigDecimal.ZERO) > 0) {
                    doc.addComponent(
                        labelValueRow(
                            ResourceHelper.getString(R.string.oc_label_tips),
                            PriceFormatter.prettyPrice(payment.moneyTips),
                            isNarrow
                        )
                    )
                }

                // Change = collected − moneyToPay − tips, computed from the payment rather than
                // the displayed total. It prints only when positive and when all three values are
                // non-null. For example, collected 500, to pay 420 and tips 0 give change 80; a
                // null tips value suppresses the change row entirely.
                var collectedAmount: BigDecimal? = payment.moneyCollected

                if (collectedAmount != null && payment.moneyToPay != null && payment.moneyTips != null) {
                    val changeAmt = collectedAmount
                        .subtract(payment.moneyToPay).subtract(payment.moneyTips)
                    if (changeAmt > BigDecimal.ZERO) {
                        doc.addComponent(
                            labelValueRow(
                                ResourceHelper.getString(R.string.oc_label_change),
                                PriceFormatter.prettyPrice(changeAmt), isNarrow
                            )
                        )
                    }
                }

                // paymentType 2 ends with two plain Text lines rather than RobotoLightText: a
                // collector line with 16 of top margin, then a smaller (22) note that the receipt
                // is valid when signed.
                if(paymentType == 2){
                    var txt = Text(isNarrow)
                    txt.setContent(ResourceHelper.getString(R.string.oc_receipt_money_collcetor))
                    txt.setMarginTop(16)
                    doc.addComponent(txt)

                    txt = Text(isNarrow)
                    txt.setContent(ResourceHelper.getString(R.string.oc_label_receipt_valid_when_signed))
                    txt.setTextSize(22)
                    txt.setMarginBottom(8)
                    doc.addComponent(txt)
                }
            } catch (e: Exception) {
                Logger2.e(e)
            }
        }

        /**
         * Comparator that puts inclusive-and-included taxes first and service charges before
         * inclusive taxes not yet included. Every other pair compares equal, and sortWith is
         * stable, so those keep their bill order. Example: [service charge, VAT not included, VAT
         * included] sorts to [VAT included, service charge, VAT not included]. A line with a null
         * tax makes the !! throw.
         */
        private fun compareTaxes(o1: OrderTaxLine, o2: OrderTaxLine): Int {
            if (o1.getTax()?.isInclusive()!! && o1.isIncluded()) {
                return -1
            }
            if (o1.getTax()?.isServiceCharge()!!) {
                if (o2.getTax()?.isInclusive()!! && !o2.isIncluded()) {
                    return -1
                }
            }
            if (o2.getTax()?.isInclusive()!! && o2.isIncluded()) {
                return 1
            }
            if (o2.getTax()?.isServiceCharge()!!) {
                if (o1.getTax()?.isInclusive()!! && !o1.isIncluded()) {
                    return 1
                }
            }
            return 0
        }

        /**
         * Prints the rounding row only for non-computed summaries where moneyRounding is non-null
         * and still non-zero after MoneyUtil.round. The value printed is the unrounded
         * moneyRounding.
         */
        private fun addRounding(isComputed: Boolean, payment: OrderPayment, doc: ReceiptDocument, isNarrow: Boolean) {
            if (!isComputed && payment.moneyRounding != null && MoneyUtil.round(payment.moneyRounding)
                    .compareTo(BigDecimal.ZERO) != 0
            ) {
                doc.addComponent(
                    labelValueRow(
                        ResourceHelper.getString(R.string.oc_label_receipt_rounding),
                        PriceFormatter.prettyPrintPrice(payment.moneyRounding), isNarrow
                    )
                )
            }
        }

        /**
         * Assembles the full bill. A null bill or null paperData yields an empty document.
         * Otherwise the sections follow a fixed print order: queue number, logo, shop header, cart
         * info with payment summary, member row, QR code, footer. Paper with extra margin adds 64
         * at the top and 128 at the bottom.
         */
        private fun buildBill(bill: BillData?): ReceiptDocument {
            val doc = ReceiptDocument()

            if (bill == null || bill.paperData == null) {
                return doc
            }

            val paperData = bill.paperData
            if (paperData.hasExtraMargin()) {
                doc.setMarginTop(64)
                doc.setMarginBottom(128)
            }

            // The narrow flag is set on the document here and passed separately to each component
            // created below.
            doc.setNarrow(paperData.isNarrow())
            addQueueNumber(bill.order?.orderPack, doc, paperData, 0)
            // logo
            if (!TextUtils.isEmpty(bill.shopLogo)) {
                // Logo failures, including the NullPointerException that loadImage throws for an
                // image it cannot load, are logged, and the bill continues without a logo.
                try {
                    val logo = ImageComponent(paperData.isNarrow())
                    val bitmap = loadImage(bill.shopLogo)
                    if (bitmap != null) {
                        logo.setBitmap(bitmap)
                        logo.setGravity(Gravity.CENTER)
                        doc.addComponent(logo)
                    }
                } catch (e: Exception) {
                    Logger2.e(e)
                }

            }

            // Shop Info
            if(bill.shopProfile != null){
                addShopHeader(
                    bill.shopProfile,
                    ResourceHelper.getString(R.string.oc_label_receipt_bill),
                    doc,
                    paperData.isNarrow()
                )
            }

            // cartInfo block
            if (bill.cart != null) {
                addCartInfo(bill, doc)
            }

            if(bill.cart != null && bill.cart.member != null && bill.cart.member.enabled &&
                !TextUtils.isEmpty(bill.cart.member.getMemberName())){
                addMemberInfo(bill, doc)
            }

            if (bill.qrCode != null) {

                addQrCode(bill.qrCodeData, bill.qrCode, doc, paperData.isNarrow())
            }

            // Footer text
            addFooter(bill.footer, bill.watermark, doc, paperData.isNarrow())

            return doc
        }

        /**
         * Public entry point for customer bills. It builds the document, renders it at narrow
         * width when paperData is narrow and wide otherwise, and returns the image as an in-memory
         * PNG stream. A null paperData goes through buildBill's empty-document path and then the
         * wide renderer. Android ignores the quality argument 0 for PNG, which is lossless.
         */
        @Suppress("MemberVisibilityCanBePrivate")
        fun renderBill(bill: BillData): InputStream {
            val doc = buildBill(bill)
            val documentPrinter = DocumentPrinter.from(OchaMobileApp.instance)
            val bitmap: Bitmap = if (bill.paperData != null && bill.paperData.isNarrow()) {
                documentPrinter.renderForNarrowPrinter(doc)
            } else {
                documentPrinter.renderForWidePrinter(doc)
            }
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream)
            return ByteArrayInputStream(stream.toByteArray())
        }

        /**
         * @param kitchenJob: Basic information about kitchen job.
         * @param printer: Current working printer
         * @see renderKitchenReceipt
         */
        fun renderKitchenReceiptStream(kitchenJob: KitchenJob, printer: Printer, isNarrow: Boolean): InputStream {
            // renderKitchenReceipt returns null when the job has no new cart. The returned stream
            // is then empty (zero bytes) rather than null.
            val bitmap = renderKitchenReceipt(kitchenJob, printer, isNarrow)
            val stream = ByteArrayOutputStream()
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream)
            }
            return ByteArrayInputStream(stream.toByteArray())
        }

        /**
         *  Separate one item per ticket receipt
         * @param job kitchen print job.
         * @param printer current printer.
         * @see renderKitchenItemReceipt
         */
        fun renderKitchenItemReceipts(
            job: KitchenJob,
            printer: Printer,
            isNarrow: Boolean
        ): List<InputStream> {
            // Produces one ticket image per unit, or per grouped line in end-to-end direct print
            // mode. When the diff has additions, the targets are the added items. Otherwise they
            // are all enabled items with an id, but only on the first print or when there is no
            // diff. Every target must pass job.shouldPrint for this printer. Any exception stops
            // the loop, and the streams made so far are returned.
            val result = ArrayList<InputStream>()
            val targetItems = ArrayList<CartItem>()
            // totalTarget sums the quantities and is the denominator of the (n/m) sequence on
            // per-unit tickets. counter is the running numerator, shared across all items.
            var totalTarget = 0
            var counter = 0
            try {
                val changesExist =
                    if (job.cartDiff != null && job.cartDiff.hasDiff(job.isUpdate)) {
                        job.cartDiff.tableChange != null
                                || job.cartDiff.customerCountChange != null
                                || job.cartDiff.noteChange != null
                    } else {
                        false
                    }
                val isAddedExist =
                    job.cartDiff != null && job.cartDiff.hasDiff(job.isUpdate) && job.cartDiff.addedItems != null && job.cartDiff.addedItems.isNotEmpty()
                if (isAddedExist) {
                    // In end-to-end direct print mode, added items are condensed first so equal
                    // lines share one ticket. Other modes keep the list as given and split it by
                    // quantity further down.
                    val groupItems: List<CartItem> = if (printer.getKitchenOption() == Printer.KITCHEN_PRINTER_TYPE_END_TO_END_DIRECT_PRINT) {
                        condenseItems(job.cartDiff.addedItems)
                    } else {
                        job.cartDiff.addedItems
                    }
                    for (item in groupItems) {
                        if (job.shouldPrint(item.itemId, printer)) {
                            totalTarget += item.quantity
                            targetItems.add(item)
                        }
                    }
                } else {
                    if (job.newCart.items != null) {
                        //if there is no change print all
                        if (job.cartDiff == null || job.cartDiff.isFirstPrint) {
                            val groupItems: List<CartItem> = if (printer.getKitchenOption() == Printer.KITCHEN_PRINTER_TYPE_END_TO_END_DIRECT_PRINT) {
                                condenseItems(job.newCart.items)
                            } else {
                                job.newCart.items
                            }
                            for (item in groupItems) {
                                if (!TextUtils.isEmpty(item.itemId) && item.enabled
                                    && job.shouldPrint(item.itemId, printer)
                                ) {
                                    totalTarget += item.quantity
                                    targetItems.add(item)
                                }
                            }
                        }
                    }
                }
                // Change-only ticket: when no item qualifies but the table, guest count or note
                // changed, one ticket is made with a null item and sequence 1/1. A null bitmap
                // returns the empty list.
                if (targetItems.isEmpty() && changesExist) {
                    //some changes exist
                    val bitmap = renderKitchenItemReceipt(
                        job,
                        null,
                        1,
                        1,
                        printer,
                        isNarrow
                    ) ?: return result
                    val stream = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream)
                    result.add(ByteArrayInputStream(stream.toByteArray()))
                    return result
                }
                for (item in targetItems) {
                    // Direct print makes one ticket per condensed line, numbered against
                    // targetItems.size rather than the unit total. Lines Tea x2 and Cake x1 give
                    // tickets (1/2) and (2/2).
                    if (printer.getKitchenOption() == Printer.KITCHEN_PRINTER_TYPE_END_TO_END_DIRECT_PRINT) {
                        counter++
                        val bitmap = renderKitchenItemReceipt(
                            job,
                            item,
                            targetItems.size,
                            counter,
                            printer,
                            isNarrow
                        )
                        if (bitmap != null) {

                            val stream = ByteArrayOutputStream()
                            bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream)
                            result.add(ByteArrayInputStream(stream.toByteArray()))
                        }
                    } else {
                        // Other modes make one ticket per unit, each showing the item with
                        // quantity 1, numbered against totalTarget. Tea x2 and Cake x1 give Tea
                        // (1/3), Tea (2/3) and Cake (3/3). A quantity of 0 yields no ticket.
                        val quantityCount = item.quantity
                        // One CartItem is built from the item and reused for every unit of that
                        // item.
                        val singleItem = CartItem(item)
                        if (quantityCount > 1) {
                            singleItem.quantity = 1
                        }

                        for (i in 0 until quantityCount) {
                            counter++
                            val bitmap = renderKitchenItemReceipt(
                                job,
                                singleItem,
                                totalTarget,
                                counter,
                                printer,
                                isNarrow
                            )
                            if (bitmap != null) {

                                val stream = ByteArrayOutputStream()
                                bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream)
                                result.add(ByteArrayInputStream(stream.toByteArray()))
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                Logger2.e(e)
            }

            return result
        }

        /**
         * Render label for item
         */
        private fun renderItemLabel(job: KitchenJob, item: CartItem, amount: Int, sequence: Int, isNarrow: Boolean): Bitmap {
            // Draws one label for a single unit. It holds a title with the cart, table or receipt
            // number plus (sequence/amount), the item name with its price name, a modifier line,
            // and the time with IN or TA. The view is inflated without a parent, so its size comes
            // only from the measure specs below.
            val inflater = LayoutInflater.from(OchaMobileApp.instance)
            @SuppressLint("InflateParams") val view = inflater.inflate(R.layout.oc_receipt_label, null)

            val height = if (isNarrow) 175 else 210
            val titleText = view.findViewById<OcTextView>(R.id.oc_receipt_title)
            val itemNameText = view.findViewById<OcTextView>(R.id.oc_receipt_name)
            val itemOptionText = view.findViewById<OcTextView>(R.id.oc_receipt_topping)
            val dateText = view.findViewById<OcTextView>(R.id.oc_receipt_date)

            // title of top left
            var title = ""
            // Title priority: a take-away cart's name; for dine-in, the area/table name, or "table
            // <n>" when tableNumber is positive; then the first receipt number; finally the cart
            // name. Each choice gets trailing spaces before the counter.
            if (job.newCart != null && job.newCart.dineType == DineType.TAKE_AWAY.id
                && !TextUtils.isEmpty(job.newCart.name)
            ) {

                title = job.newCart.name + "   "
            } else if (job.newCart != null
                && job.newCart.dineType == DineType.DINE_IN.id
            ) {
                if (job.newCart.hasTable()) {
                    title = ResourceHelper.getFormattedString(
                        R.string.oc_label_table_name_w_area_x,
                        job.newCart.getTable()!!.areaName,
                        job.newCart.getTable()!!.tableName
                    ) + "   "
                } else {
                    if (job.newCart.tableNumber > 0) {
                        title = ResourceHelper
                            .getFormattedString(
                                R.string.oc_label_table_name_x,
                                job.newCart.tableNumber.toString()
                            ) + "   "
                    }
                }

            }

            // fall back to the first receipt number
            if (TextUtils.isEmpty(title) && job.receiptNumbers != null && job.receiptNumbers.size > 0) {
                title = job.receiptNumbers[0] + "   "
            }

            // otherwise fall back to the cart name
            if (TextUtils.isEmpty(title)) {
                title = job.newCart.name + "  "
            }

            // Example: title "A1   " with sequence 2 and amount 5 becomes "A1   (2/5)".
            title = String.format(Locale.getDefault(), "%s(%d/%d)", title, sequence, amount)
            titleText.text = title

            var itemName = item.itemName

            // item price name
            if (item.cartItemPrice != null && item.cartItemPrice.name != null) {
                // The price name is trimmed only for the emptiness check. The untrimmed name
                // prints, inside parentheses with a trailing space, e.g. "Latte (Large) ".
                val itemPriceName = item.cartItemPrice.name.toString().trim { it <= ' ' }
                if (itemPriceName.isNotEmpty()) {
                    itemName = "$itemName (${item.cartItemPrice.name}) "
                }
            }

            itemNameText.text = itemName

            // Modifiers render as "+ <name>", with "x<n>" appended when the quantity is above 1,
            // and are separated by spaces; the final trailing space is removed. Cheese x2 and Egg
            // give "+ Cheesex2 + Egg".
            if (item.modifierOptionList != null && !item.modifierOptionList.isEmpty()) {
                val modifierNames = StringBuilder()
                for (mod in item.modifierOptionList) {
                    // append "+" in front of each modifier option
                    modifierNames.append("+").append(" ")
                    modifierNames.append(mod.modOptionName)

                    if (mod.modQuantity > 1) {
                        modifierNames.append('x')
                        modifierNames.append(mod.modQuantity)
                    }

                    modifierNames.append(" ")
                }
                modifierNames.deleteCharAt(modifierNames.length - 1)
                itemOptionText.text = modifierNames.toString()
            }

            var timeStr = ""
            // The time is omitted when job.timestamp is 0 or negative, leaving just the tag. The
            // tag is IN for dine-in and TA for every other dine type.
            if (job.timestamp > 0) {
                timeStr = DateUtil.getFormatDatetimeString(
                    DateFormats.shortFormat(),
                    job.timestamp
                )
            }
            dateText.text = timeStr +
                    (if (job.newCart.dineType == DineType.DINE_IN.id) "   IN" else "   TA")
            // Labels have a fixed size of 350 wide, by 175 high for narrow paper and 210 otherwise.
            // The view is measured EXACTLY to that size and drawn straight into the bitmap.
            view.layoutParams = ViewGroup.LayoutParams(350, height)

            val specWidth = View.MeasureSpec.makeMeasureSpec(350, View.MeasureSpec.EXACTLY)
            val specHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)

            view.measure(specWidth, specHeight)
            view.layout(0, 0, 350, height)
            val bitmap = Bitmap.createBitmap(350, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas()
            canvas.setBitmap(bitmap)
            // draw() after measure() and layout() paints the view straight into the bitmap through
            // the canvas.
            view.draw(canvas)

            return bitmap
        }
        /**
         * Returns one label PNG per unit for this printer. With additions in the diff, only the
         * condensed added items get labels. Otherwise every enabled item with an id that passes
         * shouldPrint does. Labels are numbered 1..totalTarget across all items: Tea x2 and Cake
         * x1 give (1/3), (2/3), (3/3). No label is made for table, guest or note changes alone. An
         * exception stops the loop, and the labels made so far are returned.
         */
        fun renderItemLabels(job: KitchenJob, printer: Printer, isNarrow: Boolean): List<InputStream> {
            val bitmaps = java.util.ArrayList<InputStream>()
            val changedItems =
                ArrayList<CartItem>()

            try {
                val isAddedExist =
                    job.cartDiff != null && job.cartDiff.hasDiff(job.isUpdate) && job.cartDiff.addedItems != null && !job.cartDiff.addedItems.isEmpty()
                // if exist added item only show new added items and not show the rest of the items
                var totalTarget = 0


                if (isAddedExist) {
                    // Added items are always condensed here, whatever the printer's kitchen
                    // option.
                    val groupItems: List<CartItem> = condenseItems(job.cartDiff.addedItems)
                    for (item in groupItems) {
                        if (job.shouldPrint(item.itemId, printer)) {
                            totalTarget += item.quantity
                            changedItems.add(item)
                        }
                    }

                }

                if (!isAddedExist) {
                    if (job.newCart.items != null) {
                        // only show all the items if not exist change item details
                            for (item in job.newCart.items) {
                                if (!TextUtils.isEmpty(item.itemId)&&item.enabled &&
                                    job.shouldPrint(
                                        item.itemId,
                                        printer
                                    )
                                ) {
                                    totalTarget += item.quantity
                                    changedItems.add(item)
                                }
                            }

                    }
                }



                var counter = 0
                for (orderItem in changedItems) {
                    val quantity = orderItem.quantity
                    for (i in 0 until quantity) {
                        counter++
                        val viewBitmap =
                            renderItemLabel(job, orderItem, totalTarget, counter, isNarrow)
                        // run only scopes the stream; each label becomes its own in-memory PNG
                        // stream.
                        run {
                            val stream = java.io.ByteArrayOutputStream()
                            viewBitmap.compress(Bitmap.CompressFormat.PNG, 0, stream)
                            bitmaps.add(java.io.ByteArrayInputStream(stream.toByteArray()))
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                Logger2.e(e)
            }

            return bitmaps
        }

        /**
         * render kitchen print by item view
         * @param job         current kitchen job
         * @param item        item to print, or null when only changes are printed
         * @param amount      total amount of items on current job
         * @param sequence    index of current item
         * @param printer     target printer
         */

        private fun renderKitchenItemReceipt(
            job: KitchenJob, item: CartItem?, amount: Int, sequence: Int,
            printer: Printer,
            isNarrow: Boolean
        ): Bitmap? {
            //if current cart is not exist
            if (job.newCart == null) {
                // Without a new cart there is nothing to print, and the caller receives null.
                return null
            }
            // Tickets are 400 wide on narrow paper and 590 otherwise. Their height is measured
            // from the content.
            val width = if (isNarrow) 400 else 590

            @SuppressLint("InflateParams")
            val layout = LayoutInflater.from(OchaMobileApp.instance)
                .inflate(R.layout.oc_receipt_kitchen_print_by_item, null) as LinearLayout

            val billNote = layout.findViewById<OcTextView>(R.id.oc_receipt_bill_note)

            // The bill note prints only on the first print of a cart that has a non-empty note.
            // Otherwise the view is GONE and takes no space.
            if (job.cartDiff != null && job.cartDiff.isFirstPrint && !TextUtils.isEmpty(job.newCart.note)) {
                billNote.text = job.newCart.note
            } else {
                billNote.visibility = View.GONE
            }

            val isAddedExist =
                (job.cartDiff != null && job.cartDiff.hasDiff(job.isUpdate)
                        && job.cartDiff.addedItems != null && !job.cartDiff.addedItems.isEmpty())
            // Unlike isAddedExist, this check does not require hasDiff, so any recorded table,
            // guest or note change counts.
            val isChangeExist =
                job.cartDiff != null && (job.cartDiff.tableChange != null || job.cartDiff.customerCountChange != null
                        || job.cartDiff.noteChange != null)
            val itemsArr = arrayListOf<CartItem>()
            if (item != null) {
                itemsArr.add(item)
            }

            // When the diff has additions, the group header says "item added" and shows the
            // changes. Otherwise it has no title and shows changes only if some exist. itemsArr
            // holds the single item, or nothing for a change-only ticket.
            val mainLayout =if(isAddedExist) {
                renderItemGroup(
                    job,
                    printer,
                    ResourceHelper.getString(R.string.oc_label_item_added),
                    itemsArr,
                    true
                )
            } else {
                renderItemGroup(job, printer,"",itemsArr, isChangeExist)
            }
            // Inserted at index 0, so the item group sits above the children the inflated layout
            // already has.
            layout.addView(mainLayout, 0)

            val billSequence = layout.findViewById<OcTextView>(R.id.oc_receipt_bill_sequence)

            billSequence.text = String.format(
                Locale.getDefault(), "(%d/%d)",
                sequence, amount
            )

            layout.layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)

            val specWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)

            // An UNSPECIFIED height spec lets the layout take all the height its content needs,
            // and that measuredHeight then sizes the bitmap.
            val specHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

            layout.measure(specWidth, specHeight)
            layout.layout(0, 0, width, layout.measuredHeight)
            val bitmap =
                Bitmap.createBitmap(width, layout.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas()
            canvas.setBitmap(bitmap)
            layout.draw(canvas)
            return bitmap
        }

        /**
         * Builds the full kitchen ticket for a job. Sections for deleted, returned and added items
         * are stacked when the diff has them; deleted and returned need an update job. When none
         * of these exist, one section lists all enabled items condensed, or only the cart changes
         * if the table, guest count or note changed. Returns null when there is no new cart.
         */
        private fun renderKitchenReceipt(
            job: KitchenJob,
            printer: Printer,
            isNarrow: Boolean
        ): Bitmap? {
            //if current cart is not exist
            if (job.newCart == null) {
                return null
            }
            val width = if (isNarrow) 400 else 590

            @SuppressLint("InflateParams")
            val layout = LayoutInflater.from(OchaMobileApp.instance)
                .inflate(R.layout.oc_receipt_kitchen, null) as LinearLayout

            val billNote = layout.findViewById<TextView>(R.id.oc_receipt_bill_note)

            if (job.cartDiff != null && job.cartDiff.isFirstPrint
                && !TextUtils.isEmpty(job.newCart.note)
            ) {
                // The note is printed with a leading asterisk, as "*<note>".
                billNote.text = String.format(
                    "*%s",
                    job.newCart.note
                )
            } else {
                billNote.visibility = View.GONE
            }
            // The deleted and returned sections also require job.isUpdate; the added section does
            // not.
            val isRemoveExist = (job.cartDiff != null && job.cartDiff.hasDiff(job.isUpdate) && job.isUpdate
                    && job.cartDiff.deletedItems != null && !job.cartDiff.deletedItems.isEmpty())
            val isAddedExist =
                (job.cartDiff != null && job.cartDiff.hasDiff(job.isUpdate)
                        && job.cartDiff.addedItems != null && !job.cartDiff.addedItems.isEmpty())
            val isReturnExist =
                (job.cartDiff != null && job.cartDiff.hasDiff(job.isUpdate)
                        && job.isUpdate && job.cartDiff.returnedItems != null && !job.cartDiff.returnedItems.isEmpty())
            var isChangeExist =
                job.cartDiff != null && job.cartDiff.hasDiff(job.isUpdate) && (job.cartDiff.tableChange != null
                        || job.cartDiff.customerCountChange != null || job.cartDiff.noteChange != null)
            // Sections are stacked in a fixed order: deleted, then returned, then added. Only the
            // first section carries the cart-level change header, because isChangeExist is cleared
            // after each one. Later sections pass isLaterSection = true, which keeps the queue
            // number off them.
            var childCount = 0
            if (isRemoveExist) {
                // Deleted items are always the first section when present, so they go through
                // renderItemGroup, which passes isLaterSection false.
                val group = condenseItems(job.cartDiff.deletedItems)
                val groupLayout = renderItemGroup(
                    job, printer,
                    ResourceHelper.getString(R.string.oc_label_item_deleted), group, isChangeExist
                )
                // childCount is the insert index. It keeps the sections in the order they are
                // built, ahead of the layout's own children.
                layout.addView(groupLayout, childCount)
                childCount++
                isChangeExist = false
            }

            if (isReturnExist) {
                val group = condenseItems(job.cartDiff.returnedItems)
                val groupLayout = renderActionGroup(
                    job, printer,
                    ResourceHelper.getString(R.string.oc_label_item_returned),
                    group,
                    isChangeExist,
                    childCount > 0
                )
                layout.addView(groupLayout, childCount)
                childCount++
                isChangeExist = false
            }

            if (isAddedExist) {
                val group = condenseItems(job.cartDiff.addedItems)
                val groupLayout = renderActionGroup(
                    job, printer,
                    ResourceHelper.getString(R.string.oc_label_item_added),
                    group,
                    isChangeExist,
                    childCount > 0
                )
                layout.addView(groupLayout, childCount)
                childCount++
                isChangeExist = false
            }

            // allItems collects enabled items that have an id. It is used only when no deleted,
            // returned or added section was made.
            val allItems = ArrayList<CartItem>()
            val existItem: List<CartItem>? = job.newCart.items
            if (existItem != null) {
                for (item in existItem) {
                    if (!TextUtils.isEmpty(item.itemId) && item.enabled) {
                        allItems.add(item)
                    }
                }
            }

            if (!isRemoveExist && !isReturnExist && !isAddedExist && !allItems.isEmpty()) {
                // only cart changes are shown when they exist, otherwise all enabled items
                val newItems: MutableList<CartItem>? =
                    if (!isChangeExist) condenseItems(allItems) else null
                // A null item list makes renderActionGroup add no item views. This section also
                // requires allItems to be non-empty, so a change-only job whose cart has no
                // eligible items gets no section at all.
                val groupLayout =
                    renderItemGroup(job, printer,"", newItems, isChangeExist)
                layout.addView(groupLayout, childCount)
            }

            layout.layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)

            val specWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            val specHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

            layout.measure(specWidth, specHeight)
            layout.layout(0, 0, width, layout.measuredHeight)
            // The height comes from the UNSPECIFIED measure pass, so the bitmap grows with the
            // number of items. The width is fixed at 400 for narrow paper and 590 otherwise.
            val bitmap = Bitmap.createBitmap(width, layout.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas()
            canvas.setBitmap(bitmap)
            layout.draw(canvas)
            return bitmap
        }

        /**
         * Inflates one kitchen line: the name with its price name, modifiers grouped by set, the
         * quantity and the note. Disabled items have their name, options, quantity and note struck
         * through.
         */
        private fun renderKitchenItem(orderItem: CartItem): View {
            @SuppressLint("InflateParams") val itemView =
                LayoutInflater.from(OchaMobileApp.instance)
                    .inflate(R.layout.oc_receipt_kitchen_item, null)
            val itemName =
                itemView.findViewById<OcTextView>(R.id.oc_receipt_item_name_and_price)
            val itemOptions =
                itemView.findViewById<OcTextView>(R.id.oc_receipt_item_option)
            val itemQuantity =
                itemView.findViewById<OcTextView>(R.id.oc_receipt_quantity)
            val itemNote = itemView.findViewById<OcTextView>(R.id.oc_receipt_item_note)
            val sb = StringBuilder(orderItem.itemName)
            // "Latte" with price name "Large" shows as "Latte(Large)", with no space before the
            // parenthesis.
            if (!TextUtils.isEmpty(orderItem.cartItemPrice.name)) {
                sb.append("(").append(orderItem.cartItemPrice.name).append(")")
            }
            itemName.text = sb

            val isModificationExist = orderItem.modifierOptionList != null
                    && !orderItem.modifierOptionList.isEmpty()
            if (!orderItem.enabled) {
                itemName.paintFlags = itemName.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                itemOptions.paintFlags = itemOptions.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                itemQuantity.paintFlags = itemQuantity.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }

            if (isModificationExist) {
                val optionsBuffer = StringBuilder()
                // Options are grouped per modifier set in first-seen order (LinkedHashMap). Within
                // a set, names are joined with ", ", and a quantity above 1 adds " (xN)" after
                // that option. Size Large, Topping Egg and Topping Ham x2 give "Size:
                // Large\nTopping: Egg, Ham (x2)".
                val map = LinkedHashMap<String, String>()

                for (modifier in orderItem.modifierOptionList) {
                    var opName = map[modifier.modSetName]
                    opName = if (TextUtils.isEmpty(opName)) {
                        modifier.modOptionName
                    } else {
                        "$opName, ${modifier.modOptionName}"
                    }

                    if (modifier.modQuantity > 1) {
                        opName += " (x" + modifier.modQuantity + ")"
                    }
                    map[modifier.modSetName] = opName!!
                }

                var isFirst = true
                for (key in map.keys) {
                    if (!isFirst) {
                        optionsBuffer.append(
                            "\n"
                        )
                    }
                    optionsBuffer.append("$key: ${map[key]}")
                    isFirst = false
                }
                itemOptions.text = optionsBuffer
            } else {
                itemOptions.visibility = View.GONE
            }

            // quantity
            if (orderItem.isWeightItem()) {
                // Weight items show "unweighted" when the weight is zero; otherwise they show the
                // formatted weight with the unit name appended directly, or nothing when the unit
                // name is null. Other items show returnedQuantity when it is above zero and
                // quantity otherwise.
                if (orderItem.weight.compareTo(BigDecimal.ZERO) == 0) {
                    itemQuantity.text = ResourceHelper.getString(R.string.oc_label_unweighted)
                } else {
                    itemQuantity.text =
                        String.format(
                            "%s%s",
                            QuantityFormatter.formatWeight(orderItem.weight),
                            if (orderItem.unitName != null) orderItem.unitName else ""
                        )
                }
            } else {
                // returned quantity
                if (orderItem.returnedQuantity > 0) {
                    itemQuantity.text = orderItem.returnedQuantity.toString()
                } else {
                    itemQuantity.text = orderItem.quantity.toString()
                }
            }

            // note
            if (!TextUtils.isEmpty(orderItem.note)) {
                if (!orderItem.enabled) {
                    itemNote.paintFlags = itemNote.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                // The note prints as " * <note>", with a leading space.
                val note = String.format(" * %s", orderItem.note)
                itemNote.text = note
            } else {
                itemNote.visibility = View.GONE
            }

            return itemView
        }

        /**
         * Equality used for condensing kitchen lines: same item id, name and price id, neither
         * item sold by weight, matching notes, and equal modifiers per hasSameModifiers. Weight
         * items never match, so every weighed entry keeps its own line. A null price on either
         * side means no match.
         */
        private fun isSameCartItem(a: CartItem, b: CartItem): Boolean {
            if (a.itemId == null || a.itemId != b.itemId) {
                return false
            }

            if (a.isWeightItem() || b.isWeightItem()) {
                return false
            }

            if (a.itemName == null || a.itemName != b.itemName) {
                return false
            }

            if (a.cartItemPrice == null || b.cartItemPrice == null) {
                return false
            }

            if (a.cartItemPrice.itemPriceId != b.cartItemPrice.itemPriceId) {
                return false
            }

            // The notes are compared only if either is non-empty, and then they must be equal
            // strings. Null and "" count as the same.
            if (!TextUtils.isEmpty(a.note) || !TextUtils.isEmpty(b.note)) {
                if (a.note == null || a.note != b.note) {
                    return false
                }
            }

            return a.hasSameModifiers(b)
        }

        /**
         * Merges equal cart items (per isSameCartItem) into their first occurrence, summing
         * quantities and keeping first-seen order. The first time a slot absorbs another item, it
         * is replaced by a new CartItem built from it, and only that replacement's quantity grows.
         * Slots that never absorb anything hold the input object itself. [Tea x1, Cake x2, Tea x3]
         * becomes [Tea x4, Cake x2].
         */
        private fun condenseItems(items: List<CartItem>): MutableList<CartItem> {
            val list = ArrayList<CartItem>()
            val isAdded = ArrayList<Boolean>()

            for (current in items) {
                val count = list.size
                var isGroupItem = false
                var i = 0
                while (i < count) {
                    val candidate = list[i]
                    if (isSameCartItem(current, candidate)) {
                        isGroupItem = true
                        if (!isAdded[i]) {
                            list[i] = CartItem(list[i])
                            isAdded[i] = true
                        }

                        list[i].quantity += current.quantity
                        // break: each item merges into the first matching slot only.
                        break
                    }

                    i++
                }
                if (!isGroupItem) {
                    list.add(current)
                    isAdded.add(false)
                }
            }

            return list
        }

        /**
         * Shorthand for renderActionGroup with isLaterSection false, so the queue number may
         * appear.
         */
        private fun renderItemGroup(
            job: KitchenJob, printer: Printer,
            title: String,
            items: List<CartItem>?,
            showChanges: Boolean
        ): View {
            return renderActionGroup(job, printer,title, items, showChanges, false)
        }

        /**
         * Renders one group of kitchen items with its header.
         */
        private fun renderActionGroup(
            job: KitchenJob, printer: Printer,
            title: String,
            items: List<CartItem>?,
            showChanges: Boolean,
            isLaterSection: Boolean
        ): View {
            // Fills the header and then the items. The header holds an optional queue number, the
            // time with subtitle, the printer name, the change and title lines, receipt numbers,
            // dine information and guest count. The items are those this printer should print.
            @SuppressLint("InflateParams") val itemGroupLayout =
                LayoutInflater.from(ResourceHelper.getContext()).inflate(
                    R.layout.oc_receipt_kitchen_action, null
                )

            val printTime = itemGroupLayout.findViewById<OcTextView>(R.id.oc_receipt_time)

            val printerName = itemGroupLayout.findViewById<OcTextView>(R.id.oc_receipt_printer)

            val cartActionShort =
                itemGroupLayout.findViewById<OcTextView>(R.id.oc_receipt_cart_action_short)

            val cartActionLong =
                itemGroupLayout.findViewById<OcTextView>(R.id.oc_receipt_cart_action_long)

            val guest = itemGroupLayout.findViewById<OcTextView>(R.id.oc_receipt_guest)

            val receiptTitle = itemGroupLayout.findViewById<TextView>(R.id.oc_receipt_title)
            val queueNumberText =
                itemGroupLayout.findViewById<TextView>(R.id.oc_receipt_queue_number)
            val queueNumberTitleText =
                itemGroupLayout.findViewById<TextView>(R.id.oc_receipt_queue_number_title)
            val itemList =
                itemGroupLayout.findViewById<LinearLayout>(R.id.oc_receipt_item_list)


            // The queue number appears only on the first section, and only when the job enables
            // it, the cart is take-away and the number is positive. Otherwise both views keep the
            // visibility set in the layout.
            if (!isLaterSection) {
                if (job.showQueueNumber) {
                    if(job.newCart!!.dineType == DineType.TAKE_AWAY.id && job.newCart.getQueueNumber() > 0) {
                        queueNumberText.visibility = View.VISIBLE
                        queueNumberTitleText.visibility = View.VISIBLE
                        queueNumberText.text = QuantityFormatter.formatQueueNumber(
                            ResourceHelper.getContext(),
                            job.newCart.getQueueNumber(),
                            false
                        )
                    }
                }
            }

            // The time line reads "<time> | <subtitle>" when a subtitle is set.
            var timeText = DateUtil.getFormatDatetimeString(
                DateFormats.kitchenFormat(),
                job.timestamp
            )

            if (!TextUtils.isEmpty(job.subtitle)) {
                timeText = "$timeText | ${job.subtitle}"
            }
            printTime.text = timeText


            // An unnamed printer shows the generic kitchen-printer title instead.
            if (TextUtils.isEmpty(printer.name)) {
                printerName.text = ResourceHelper.getString(R.string.oc_title_kitchen_printer)
            } else {
                printerName.text = printer.name
            }

            // title of change "* xxxx"
            val titleName = if (!TextUtils.isEmpty(title)) "* $title" else title

            // The title is prefixed "* " to match the change lines; an empty title stays empty.
            // Lines fill cartActionShort first and overflow into cartActionLong, joined by
            // newlines, in this order: table, guest count, note, then the title. A table change
            // plus a note change put the table line in the short view, and the note line and then
            // the title in the long view. When showChanges is false, only the title goes into the
            // short line.
            if (showChanges) {
                if (job.cartDiff != null && job.cartDiff.hasDiff(job.isUpdate)) {
                    // table change
                    if (job.cartDiff.tableChange != null) {
                        val t = job.cartDiff.tableChange
                        val str = String.format(
                            "* %s: %s -> %s",
                            ResourceHelper.getString(R.string.oc_label_table_changed),
                            t!!.oldValue, t.newValue
                        )
                        cartActionShort.text = str
                    }

                    // customer count change
                    if (job.cartDiff.customerCountChange != null) {
                        val cc = job.cartDiff.customerCountChange
                        if (cartActionShort.text.isNotEmpty()) {
                            // The %d format needs integer old and new values; String.format throws
                            // for other types.
                            cartActionLong.text =
                                String.format(
                                    Locale.getDefault(), "* %s: %d -> %d",
                                    ResourceHelper.getString(R.string.oc_label_no_customer_changed),
                                    cc!!.oldValue, cc.newValue
                                )
                        } else {
                            cartActionShort.text =
                                String.format(
                                    Locale.getDefault(), "* %s: %d -> %d",
                                    ResourceHelper.getString(R.string.oc_label_no_customer_changed),
                                    cc!!.oldValue, cc.newValue
                                )
                        }

                    }

                    if (job.cartDiff.noteChange != null) {
                        val noteItem = job.cartDiff.noteChange
                        if (cartActionShort.text.isNotEmpty()) {
                            if (cartActionLong.text.isNotEmpty()) {
                                cartActionLong.append("\n")
                                cartActionLong.append(
                                    String.format(
                                        "* %s: %s -> %s",
                                        ResourceHelper.getString(R.string.oc_label_note_changed),
                                        noteItem!!.oldValue, noteItem.newValue
                                    )
                                )
                            } else {
                                cartActionLong.text =
                                    String.format(
                                        "* %s: %s -> %s",
                                        ResourceHelper.getString(R.string.oc_label_note_changed),
                                        noteItem!!.oldValue, noteItem.newValue
                                    )
                            }
                        } else {
                            cartActionShort.text =
                                String.format(
                                    "* %s: %s -> %s",
                                    ResourceHelper.getString(R.string.oc_label_note_changed),
                                    noteItem!!.oldValue, noteItem.newValue
                                )
                        }

                    }
                }
                if (!TextUtils.isEmpty(titleName)) {
                    if (cartActionShort.text.isNotEmpty()) {
                        if (cartActionLong.text.isNotEmpty()) {
                            cartActionLong.append("\n")
                            cartActionLong.append(titleName)
                        } else {
                            cartActionLong.text = titleName
                        }
                    } else {
                        cartActionShort.text = titleName
                    }
                }
            } else {
                cartActionShort.text = titleName
            }

            // Each receipt number gets its own "<short label>: <number>" line, and the cart title
            // is appended after them in the same TextView.
            if (job.receiptNumbers != null && !job.receiptNumbers.isEmpty()) {
                for (receiptNo in job.receiptNumbers) {
                    receiptTitle.append(
                        ResourceHelper.getString(R.string.oc_label_receipt_number_short) + ": " + receiptNo
                    )
                    receiptTitle.append("\n")
                }
            }

            // cart title
            if (job.newCart.dineType == DineType.DINE_IN.id) {
                // Dine-in titles use "table <n>" for a positive tableNumber, else the area/table
                // name, else "<dine in> <name>". The guest count prints only for dine-in carts
                // with a positive count. Every other dine type prints take-away, followed by the
                // cart name when one is set.
                if (job.newCart.tableNumber > 0) {
                    val infoStr = String.format(
                        "%s: %s", ResourceHelper.getString(R.string.oc_label_dine_in),
                        ResourceHelper.getFormattedString(
                            R.string.oc_label_table_x,
                            job.newCart.tableNumber
                        )
                    )
                    receiptTitle.append(infoStr)
                } else {
                    if (job.newCart.hasTable()) {
                        //table name
                        val table = job.newCart.getTable()
                        if (table != null) {
                            val infoTableName = String.format(
                                "%s: %s", ResourceHelper.getString(R.string.oc_label_dine_in),
                                ResourceHelper.getFormattedString(
                                    R.string.oc_label_table_name_w_area_x,
                                    table.areaName,
                                    table.tableName
                                )
                            )
                            receiptTitle.append(infoTableName)
                        } else {
                            receiptTitle.append(ResourceHelper.getString(R.string.oc_label_dine_in))
                        }
                    } else {
                        val cartName = String.format(
                            "%s %s", ResourceHelper.getString(R.string.oc_label_dine_in),
                            if (TextUtils.isEmpty(job.newCart.name)) "" else job.newCart.name
                        )
                        receiptTitle.append(cartName)
                    }
                }

                if (job.newCart.customerCount > 0) {
                    val guestCount = String.format(
                        Locale.getDefault(), "%s: %d",
                        ResourceHelper.getString(R.string.oc_label_guest), job.newCart.customerCount
                    )
                    guest.text = guestCount
                }
            } else {
                if (TextUtils.isEmpty(job.newCart.name)) {
                    receiptTitle.append(ResourceHelper.getString(R.string.oc_label_take_away))
                } else {
                    val takeAway = String.format(
                        "%s: %s", ResourceHelper.getString(R.string.oc_label_take_away),
                        job.newCart.name
                    )
                    receiptTitle.append(takeAway)
                }
            }


            // The second top row is hidden when both the guest line and the short action line are
            // empty, so no blank line prints.
            if (guest.text.isEmpty()) {
                if (cartActionShort.text.isEmpty()) {
                    itemGroupLayout.findViewById<View>(R.id.oc_receipt_top_2).visibility =
                        View.GONE
                }
            }

            if (cartActionLong.text.isEmpty()) {
                cartActionLong.visibility = View.GONE
            }

            // Only items that pass shouldPrint for this printer are rendered. They are inserted in
            // order starting at index 2, after the list's first two children. A null item list
            // leaves the list as inflated.
            if (items != null) {
                var insertIndex = 2
                for (item in items) {
                    if (job.shouldPrint(item.itemId, printer)) {
                        val itemView = renderKitchenItem(item)
                        itemList.addView(itemView, insertIndex)
                        insertIndex++
                    }
                }
            }

            return itemGroupLayout
        }


    }
}

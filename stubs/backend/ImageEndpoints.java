/*
 * STAND-IN for the backend's image files (see BackendStandIn): keeps the shop's logo, a plain
 * placeholder (a black square) drawn as a PNG at start, and serves it on GET.
 */
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

final class ImageEndpoints {
    static final String SHOP_LOGO = "/images/shop/logo.png";
    private static final int SIDE = 100;

    void register(BackendStandIn backend) {
        BufferedImage logo = new BufferedImage(SIDE, SIDE, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(logo, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        backend.image(SHOP_LOGO, png.toByteArray());
    }
}

/*
 * Stand-in for the image hosts: GET /images/<name>.png answers a plain PNG of one colour, the colour
 * chosen by the item the name begins with (so an event's images share a colour), the size from a
 * "_<width>x<height>" in the name (64 by 64 without one).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class EventImages extends StandInServer.Host {
    private static final Pattern NAME = Pattern.compile("/images/([^_/]+)[^/]*?(?:_(\\d+)x(\\d+))?\\.png");

    @Override
    boolean route(HttpExchange exchange, String method, String path) throws IOException {
        Matcher m = NAME.matcher(path);
        if (!method.equals("GET") || !m.matches()) return false;
        int width = m.group(2) == null ? 64 : Math.min(2048, Integer.parseInt(m.group(2)));
        int height = m.group(3) == null ? 64 : Math.min(2048, Integer.parseInt(m.group(3)));
        Color colour = Color.getHSBColor((m.group(1).hashCode() & 0xffff) / 65536f, 0.45f, 0.75f);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        StandInServer.send(exchange, 200, "image/png", png.toByteArray());
        return true;
    }
}

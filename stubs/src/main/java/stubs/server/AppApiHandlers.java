// Part of the replacement for the app's server (AppApiServer): the recognition and conversion calls
// of the app and of its "Wm" host, computed from the request. PDFBox does the PDF work (render,
// text, merge, split, watermark, encrypt, decrypt, images to PDF) and zxing decodes codes. What no
// served package does here gets a plain answer built from the input: OCR and plant/car/logo/
// ingredient naming describe the image; Office files become their text (out of the OOXML parts),
// drawn on images or pages where images or a PDF are asked for; Word, Excel and PowerPoint answers
// are real OOXML files carrying the text (OfficeFiles).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.multipdf.PDFMergerUtility;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.util.Matrix;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;

/**
 * Maps each call name to an answer computed only from the request JSON, and returns null for a
 * name it does not know. Image calls decode the base64 "image" or "images" fields with ImageIO and
 * answer with PNGs. PDF calls load "pdf", with an optional "password", through PDFBox. Office
 * calls pull text out of the zip's XML parts with a regular expression. Missing or undecodable
 * input is thrown as IllegalArgumentException. The only state is the files map, which filegetbyid
 * reads. The static block sets headless mode so the AWT drawing works without a display.
 */
final class AppApiHandlers {
    static { System.setProperty("java.awt.headless", "true"); }

    /** Files the server keeps, by id (filegetbyid). */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** The data of the answer to path; null when there is no such call. */
    JsonElement handle(String path, Map<String, String> query, JsonObject in) throws Exception {
        switch (path) {
            case "feedback": return str("received " + text(in, "content").length() + " characters");
            case "qrcodeIdenty": return codes(image(in));
            case "text_recognition": return obj("words_result", strings(describe(image(in))));
            case "plantIdenty": case "carIdenty": case "logoIdenty": case "ingredientIdenty": return names(path, image(in));
            case "image_crop_enhance": return obj("image", b64(png(enhance(crop(image(in), in.getAsJsonArray("points"))))));
            case "image_remove_handwriting": return obj("image", b64(png(removeInk(image(in)))));
            case "arithmetic_correct": return obj("image", b64(png(frame(image(in)))));
            case "getTemplateUse": return obj("image", b64(png(frame(image(in)))));
            case "getIntelligentBeautiful": return obj("image", b64(png(enhance(image(in)))));
            case "imgtopdf": return obj("pdf", b64(imagesToPdf(List.of(image(in)))));
            case "multiimgtopdf": return obj("pdf", b64(imagesToPdf(images(in))));
            case "imgtodocument": return obj("result", b64(OfficeFiles.docx(describe(image(in)))));
            case "multiimgtoword": return obj("result", b64(OfficeFiles.docx(describeAll(images(in)))));
            case "multiimgtoexcel": return obj("result", b64(OfficeFiles.xlsx(describeAll(images(in)))));
            case "multiimgtopdfimg": case "multiimgtowordimg": return obj("imgBase64List", pngs(images(in)));
            case "pdfprocess": return obj("pdf", b64("true".equals(query.get("isencrypt")) ? encrypt(in) : decrypt(in)));
            case "pdftoimg": return obj("imgBase64List", pngs(marked(render(in), text(in, "watermark"))));
            case "pdftolongimg": return obj("image", b64(png(stack(render(in)))));
            case "pdftotxt": return obj("txt", b64(utf8(pdfText(in))));
            case "pdftoword": return obj("word", b64(OfficeFiles.docx(pdfText(in))));
            case "pdftoppt": return obj("ppt", b64(OfficeFiles.pptx(pdfPages(in))));
            case "pdftoexcel": return obj("excel", b64(OfficeFiles.xlsx(pdfText(in))));
            case "pdfaddwatermark": return obj("pdf", b64(watermark(in)));
            case "pdfmerge": return obj("pdf", b64(merge(in)));
            case "pdfsplit": return obj("pdf", b64(split(in)));
            case "pdf_preview": return preview(in);
            case "wordtoimg": return obj("imgBase64List", pngs(marked(textImages(officeText(bytes(in, "word"))), text(in, "watermark"))));
            case "exceltoimg": return obj("imgBase64List", pngs(textImages(officeText(bytes(in, "excel")))));
            case "ppttoimg": return obj("imgBase64List", pngs(textImages(officeText(bytes(in, "ppt")))));
            case "ppttopdf": return obj("pdf", b64(textPdf(officeText(bytes(in, "ppt")))));
            case "wordaddwatermark": return obj("word", b64(OfficeFiles.docx(text(in, "watermark") + "\n" + String.join("\n", officeText(bytes(in, "word")).values()))));
            case "excelpreview": return excelPreview(bytes(in, "excel"));
            case "filegetbyid": {
                byte[] file = files.get(query.getOrDefault("fileId", ""));
                if (file == null) throw new IllegalArgumentException("no file " + query.get("fileId"));
                return obj("fileBase64", b64(file));
            }
            default: return null;
        }
    }

    // ---- request and answer pieces ----

    private static String text(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static byte[] bytes(JsonObject in, String key) {
        String value = text(in, key);
        if (value.isEmpty()) throw new IllegalArgumentException("no " + key);
        return Base64.getMimeDecoder().decode(value);
    }

    private static BufferedImage decodeImage(byte[] data) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
        if (image == null) throw new IllegalArgumentException("not an image");
        return image;
    }

    private static BufferedImage image(JsonObject in) throws IOException { return decodeImage(bytes(in, "image")); }

    private static List<BufferedImage> images(JsonObject in) throws IOException {
        List<BufferedImage> list = new ArrayList<>();
        for (JsonElement e : in.getAsJsonArray("images")) list.add(decodeImage(Base64.getMimeDecoder().decode(e.getAsString())));
        if (list.isEmpty()) throw new IllegalArgumentException("no images");
        return list;
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonElement str(String s) { return new com.google.gson.JsonPrimitive(s); }

    private static JsonElement b64(byte[] data) { return str(Base64.getEncoder().encodeToString(data)); }

    private static byte[] utf8(String s) { return s.getBytes(StandardCharsets.UTF_8); }

    private static JsonArray strings(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static JsonArray pngs(List<BufferedImage> images) throws IOException {
        JsonArray a = new JsonArray();
        for (BufferedImage i : images) a.add(b64(png(i)));
        return a;
    }

    // ---- images ----

    private static JsonObject codes(BufferedImage image) {
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        JsonArray found = new JsonArray();
        try {
            Result r = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels))));
            JsonObject code = new JsonObject();
            code.addProperty("type", r.getBarcodeFormat().name());
            code.add("text", strings(r.getText()));
            found.add(code);
        } catch (NotFoundException e) {
            // no code in the image: an empty list
        }
        return obj("codes_result", found);
    }

    /** The average colour, as #rrggbb. */
    private static String colour(BufferedImage image) {
        long r = 0, g = 0, b = 0;
        int n = image.getWidth() * image.getHeight();
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++) {
                int p = image.getRGB(x, y);
                r += (p >> 16) & 255; g += (p >> 8) & 255; b += p & 255;
            }
        return String.format("#%02x%02x%02x", r / n, g / n, b / n);
    }

    private static String describe(BufferedImage image) {
        return "image " + image.getWidth() + "x" + image.getHeight() + ", colour " + colour(image);
    }

    private static String describeAll(List<BufferedImage> images) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < images.size(); i++) s.append("page ").append(i + 1).append(": ").append(describe(images.get(i))).append('\n');
        return s.toString();
    }

    private static JsonObject names(String path, BufferedImage image) {
        JsonObject item = new JsonObject();
        item.addProperty("name", path.replace("Identy", "") + " " + colour(image));
        item.addProperty("score", 0.5);
        JsonArray list = new JsonArray();
        list.add(item);
        return obj("result", list);
    }

    /** The part inside the points' bounding box (x,y pairs); the whole image without points. */
    private static BufferedImage crop(BufferedImage image, JsonArray points) {
        if (points == null || points.size() < 4) return image;
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = 0, maxY = 0;
        for (int i = 0; i + 1 < points.size(); i += 2) {
            int x = points.get(i).getAsInt(), y = points.get(i + 1).getAsInt();
            minX = Math.min(minX, x); maxX = Math.max(maxX, x); minY = Math.min(minY, y); maxY = Math.max(maxY, y);
        }
        minX = Math.max(0, minX); minY = Math.max(0, minY);
        maxX = Math.min(image.getWidth(), maxX); maxY = Math.min(image.getHeight(), maxY);
        if (maxX <= minX || maxY <= minY) return image;
        return image.getSubimage(minX, minY, maxX - minX, maxY - minY);
    }

    /** Stretches the brightness range to the full 0..255; a flat image stays as it is. */
    private static BufferedImage enhance(BufferedImage image) {
        int lo = 255, hi = 0;
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++) {
                int l = luma(image.getRGB(x, y));
                lo = Math.min(lo, l); hi = Math.max(hi, l);
            }
        if (hi - lo < 8) return image;
        int range = hi - lo;
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++) {
                int p = image.getRGB(x, y), rgb = 0;
                for (int shift = 16; shift >= 0; shift -= 8)
                    rgb |= Math.max(0, Math.min(255, (((p >> shift) & 255) - lo) * 255 / range)) << shift;
                out.setRGB(x, y, rgb);
            }
        return out;
    }

    /** Coloured strokes (ink) become white; grey and black print stays. */
    private static BufferedImage removeInk(BufferedImage image) {
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++) {
                int p = image.getRGB(x, y);
                int r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255;
                out.setRGB(x, y, Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) > 60 ? 0xffffff : p & 0xffffff);
            }
        return out;
    }

    /** The image inside a green frame (checked). */
    private static BufferedImage frame(BufferedImage image) {
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.setColor(new Color(0, 160, 0));
        g.drawRect(0, 0, image.getWidth() - 1, image.getHeight() - 1);
        g.dispose();
        return out;
    }

    private static int luma(int p) { return (((p >> 16) & 255) * 3 + ((p >> 8) & 255) * 6 + (p & 255)) / 10; }

    /** Images one under another. */
    private static BufferedImage stack(List<BufferedImage> images) {
        int w = 1, h = 0;
        for (BufferedImage i : images) { w = Math.max(w, i.getWidth()); h += i.getHeight(); }
        BufferedImage out = new BufferedImage(w, Math.max(1, h), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        int top = 0;
        for (BufferedImage i : images) { g.drawImage(i, 0, top, null); top += i.getHeight(); }
        g.dispose();
        return out;
    }

    /** One white image per text part, its lines drawn in black. */
    private static List<BufferedImage> textImages(Map<String, String> parts) {
        List<BufferedImage> list = new ArrayList<>();
        for (String text : parts.values()) {
            String[] lines = text.split("\n");
            BufferedImage out = new BufferedImage(600, 40 + 20 * lines.length, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = out.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, out.getWidth(), out.getHeight());
            g.setColor(Color.BLACK);
            for (int i = 0; i < lines.length; i++) g.drawString(lines[i], 20, 30 + 20 * i);
            g.dispose();
            list.add(out);
        }
        return list;
    }

    /** The watermark drawn across each image, when the request gives one. */
    private static List<BufferedImage> marked(List<BufferedImage> images, String mark) {
        if (mark.isEmpty()) return images;
        for (BufferedImage image : images) {
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(128, 128, 128, 160));
            g.setFont(g.getFont().deriveFont(24f));
            g.rotate(-Math.PI / 4, image.getWidth() / 2.0, image.getHeight() / 2.0);
            g.drawString(mark, (image.getWidth() - g.getFontMetrics().stringWidth(mark)) / 2, image.getHeight() / 2);
            g.dispose();
        }
        return images;
    }

    // ---- PDF ----

    private static PDDocument load(JsonObject in) throws IOException {
        return Loader.loadPDF(bytes(in, "pdf"), text(in, "password"));
    }

    private static byte[] save(PDDocument doc) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (doc) { doc.save(out); }
        return out.toByteArray();
    }

    private static byte[] imagesToPdf(List<BufferedImage> images) throws IOException {
        PDDocument doc = new PDDocument();
        for (BufferedImage image : images) {
            PDPage page = new PDPage(new PDRectangle(image.getWidth(), image.getHeight()));
            doc.addPage(page);
            PDImageXObject x = LosslessFactory.createFromImage(doc, image);
            try (PDPageContentStream s = new PDPageContentStream(doc, page)) {
                s.drawImage(x, 0, 0, image.getWidth(), image.getHeight());
            }
        }
        return save(doc);
    }

    private static byte[] encrypt(JsonObject in) throws IOException {
        String password = text(in, "password");
        PDDocument doc = Loader.loadPDF(bytes(in, "pdf"));
        StandardProtectionPolicy policy = new StandardProtectionPolicy(password, password, new AccessPermission());
        policy.setEncryptionKeyLength(128);
        doc.protect(policy);
        return save(doc);
    }

    private static byte[] decrypt(JsonObject in) throws IOException {
        PDDocument doc = load(in);
        doc.setAllSecurityToBeRemoved(true);
        return save(doc);
    }

    private static List<BufferedImage> render(JsonObject in) throws IOException {
        try (PDDocument doc = load(in)) {
            PDFRenderer renderer = new PDFRenderer(doc);
            List<BufferedImage> pages = new ArrayList<>();
            for (int i = 0; i < doc.getNumberOfPages(); i++) pages.add(renderer.renderImageWithDPI(i, 72));
            return pages;
        }
    }

    private static String pdfText(JsonObject in) throws IOException {
        try (PDDocument doc = load(in)) {
            return new PDFTextStripper().getText(doc);
        }
    }

    /** The text of each page. */
    private static List<String> pdfPages(JsonObject in) throws IOException {
        try (PDDocument doc = load(in)) {
            PDFTextStripper stripper = new PDFTextStripper();
            List<String> pages = new ArrayList<>();
            for (int i = 1; i <= doc.getNumberOfPages(); i++) {
                stripper.setStartPage(i);
                stripper.setEndPage(i);
                pages.add(stripper.getText(doc));
            }
            return pages;
        }
    }

    private static JsonArray preview(JsonObject in) throws IOException {
        JsonArray pages = new JsonArray();
        List<BufferedImage> images = render(in);
        for (int i = 0; i < images.size(); i++) {
            JsonObject page = new JsonObject();
            page.addProperty("page", i + 1);
            page.add("image", b64(png(images.get(i))));
            pages.add(page);
        }
        return pages;
    }

    /** Text the standard fonts can draw: characters outside Latin-1 become '?'. */
    private static String latin(String s) {
        return s.replaceAll("[^\\x20-\\xff]", "?");
    }

    private static byte[] watermark(JsonObject in) throws IOException {
        PDDocument doc = load(in);
        doc.setAllSecurityToBeRemoved(true);
        String mark = latin(text(in, "watermark"));
        for (PDPage page : doc.getPages()) {
            PDRectangle box = page.getMediaBox();
            try (PDPageContentStream s = new PDPageContentStream(doc, page, PDPageContentStream.AppendMode.APPEND, true, true)) {
                s.setNonStrokingColor(Color.LIGHT_GRAY);
                s.beginText();
                s.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 36);
                s.setTextMatrix(Matrix.getRotateInstance(Math.PI / 4, box.getWidth() / 4, box.getHeight() / 4));
                s.showText(mark);
                s.endText();
            }
        }
        return save(doc);
    }

    private static byte[] merge(JsonObject in) throws IOException {
        PDDocument result = new PDDocument();
        PDFMergerUtility merger = new PDFMergerUtility();
        for (JsonElement e : in.getAsJsonArray("pdfs")) {
            try (PDDocument part = Loader.loadPDF(Base64.getMimeDecoder().decode(e.getAsString()))) {
                merger.appendDocument(result, part);
            }
        }
        return save(result);
    }

    private static byte[] split(JsonObject in) throws IOException {
        try (PDDocument doc = load(in)) {
            int start = in.get("startPage").getAsInt(), end = Math.min(in.get("endPage").getAsInt(), doc.getNumberOfPages());
            if (start < 1 || start > end) throw new IllegalArgumentException("no pages " + start + "-" + end);
            PDDocument part = new PDDocument();
            for (int i = start; i <= end; i++) part.importPage(doc.getPage(i - 1));
            return save(part);
        }
    }

    /** One page per text part, its lines in Helvetica. */
    private static byte[] textPdf(Map<String, String> parts) throws IOException {
        PDDocument doc = new PDDocument();
        for (String text : parts.values()) {
            PDPage page = new PDPage(PDRectangle.A4);
            doc.addPage(page);
            try (PDPageContentStream s = new PDPageContentStream(doc, page)) {
                s.beginText();
                s.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
                s.newLineAtOffset(40, PDRectangle.A4.getHeight() - 60);
                for (String line : text.split("\n")) {
                    s.showText(latin(line));
                    s.newLineAtOffset(0, -16);
                }
                s.endText();
            }
        }
        return save(doc);
    }

    // ---- Office (OOXML) ----

    private static final Pattern TEXT = Pattern.compile("<(?:w|a):t[^>]*>([^<]*)</(?:w|a):t>|<t[^>]*>([^<]*)</t>|</(?:w|a):p>|</si>");

    /**
     * The text of each part of an OOXML file (the document, each slide, the shared strings of a
     * workbook), by part name, one paragraph a line; a file that is no zip is one plain text part.
     */
    private static Map<String, String> officeText(byte[] file) throws IOException {
        Map<String, String> parts = new TreeMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(file))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String name = e.getName();
                if (!name.matches("word/document\\.xml|ppt/slides/slide\\d+\\.xml|xl/sharedStrings\\.xml")) continue;
                Matcher m = TEXT.matcher(new String(zip.readAllBytes(), StandardCharsets.UTF_8));
                StringBuilder text = new StringBuilder();
                while (m.find()) text.append(m.group(1) != null ? unescape(m.group(1)) : m.group(2) != null ? unescape(m.group(2)) : "\n");
                parts.put(name, text.toString().trim());
            }
        }
        if (parts.isEmpty()) parts.put("text", new String(file, StandardCharsets.UTF_8));
        return parts;
    }

    private static String unescape(String xml) {
        return xml.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    private static JsonArray excelPreview(byte[] file) throws IOException {
        List<String> sheets = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(file))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (!e.getName().equals("xl/workbook.xml")) continue;
                Matcher m = Pattern.compile("<sheet [^>]*name=\"([^\"]*)\"").matcher(new String(zip.readAllBytes(), StandardCharsets.UTF_8));
                while (m.find()) sheets.add(m.group(1));
            }
        }
        if (sheets.isEmpty()) sheets.add("Sheet1");
        String text = String.join("\n", officeText(file).values());
        JsonArray list = new JsonArray();
        for (String sheet : sheets) {
            JsonObject o = new JsonObject();
            o.addProperty("sheet", sheet);
            o.addProperty("text", text);
            list.add(o);
        }
        return list;
    }
}

// Part of the replacement for the app's server (AppApiHandlers): writes the smallest Word, Excel
// and PowerPoint (OOXML) files that carry a text, with java.util.zip: a .docx with a paragraph a
// line, an .xlsx with a cell a line (shared strings), a .pptx with a slide a page.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Each builder puts part names and their XML into an insertion-ordered map, and zip writes the
 * entries in that order, so [Content_Types].xml always comes first. pptx holds that slot with an
 * empty string and fills it after the slide loop, once every slide override is known. Text is
 * stripped and split on CR, LF or CRLF, so an empty text still gives one empty paragraph, row or
 * line. With n pages, slide i gets slide id 255+i and relationship rId(i+1) (slide 1 is 256 and
 * rId2), and the theme takes rId(n+2).
 */
final class OfficeFiles {
    private static final String HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";
    private static final String PKG = "http://schemas.openxmlformats.org/package/2006/";
    private static final String DOC = "http://schemas.openxmlformats.org/officeDocument/2006/";
    private static final String OFFICE = "application/vnd.openxmlformats-officedocument.";
    private static final String A = "http://schemas.openxmlformats.org/drawingml/2006/main";
    private static final String P = "http://schemas.openxmlformats.org/presentationml/2006/main";
    private static final String NS_P = "xmlns:a=\"" + A + "\" xmlns:r=\"" + DOC + "relationships\" xmlns:p=\"" + P + "\"";

    private OfficeFiles() {}

    /** A Word document with one paragraph per line. */
    static byte[] docx(String text) throws IOException {
        StringBuilder body = new StringBuilder();
        for (String line : lines(text)) body.append("<w:p><w:r><w:t xml:space=\"preserve\">").append(esc(line)).append("</w:t></w:r></w:p>");
        Map<String, String> parts = new LinkedHashMap<>();
        parts.put("[Content_Types].xml", types("<Override PartName=\"/word/document.xml\" ContentType=\"" + OFFICE + "wordprocessingml.document.main+xml\"/>"));
        parts.put("_rels/.rels", rels(rel(1, "officeDocument", "word/document.xml")));
        parts.put("word/document.xml", HEAD + "<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>"
                + body + "</w:body></w:document>");
        return zip(parts);
    }

    /** A workbook of one sheet with one line per row, in column A. */
    static byte[] xlsx(String text) throws IOException {
        List<String> lines = lines(text);
        StringBuilder rows = new StringBuilder(), strings = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            rows.append("<row r=\"").append(i + 1).append("\"><c r=\"A").append(i + 1).append("\" t=\"s\"><v>").append(i).append("</v></c></row>");
            strings.append("<si><t xml:space=\"preserve\">").append(esc(lines.get(i))).append("</t></si>");
        }
        String main = "xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"";
        Map<String, String> parts = new LinkedHashMap<>();
        parts.put("[Content_Types].xml", types("<Override PartName=\"/xl/workbook.xml\" ContentType=\"" + OFFICE + "spreadsheetml.sheet.main+xml\"/>"
                + "<Override PartName=\"/xl/worksheets/sheet1.xml\" ContentType=\"" + OFFICE + "spreadsheetml.worksheet+xml\"/>"
                + "<Override PartName=\"/xl/sharedStrings.xml\" ContentType=\"" + OFFICE + "spreadsheetml.sharedStrings+xml\"/>"));
        parts.put("_rels/.rels", rels(rel(1, "officeDocument", "xl/workbook.xml")));
        parts.put("xl/workbook.xml", HEAD + "<workbook " + main + " xmlns:r=\"" + DOC + "relationships\"><sheets><sheet name=\"Sheet1\" sheetId=\"1\" r:id=\"rId1\"/></sheets></workbook>");
        parts.put("xl/_rels/workbook.xml.rels", rels(rel(1, "worksheet", "worksheets/sheet1.xml") + rel(2, "sharedStrings", "sharedStrings.xml")));
        parts.put("xl/worksheets/sheet1.xml", HEAD + "<worksheet " + main + "><sheetData>" + rows + "</sheetData></worksheet>");
        parts.put("xl/sharedStrings.xml", HEAD + "<sst " + main + " count=\"" + lines.size() + "\" uniqueCount=\"" + lines.size() + "\">" + strings + "</sst>");
        return zip(parts);
    }

    /** A presentation with one slide per page, each line a paragraph of its one text box. */
    static byte[] pptx(List<String> pages) throws IOException {
        Map<String, String> parts = new LinkedHashMap<>();
        parts.put("[Content_Types].xml", "");
        StringBuilder types = new StringBuilder(override("/ppt/presentation.xml", "presentation.main"))
                .append(override("/ppt/slideMasters/slideMaster1.xml", "slideMaster"))
                .append(override("/ppt/slideLayouts/slideLayout1.xml", "slideLayout"))
                .append("<Override PartName=\"/ppt/theme/theme1.xml\" ContentType=\"").append(OFFICE).append("theme+xml\"/>");
        StringBuilder ids = new StringBuilder(), presRels = new StringBuilder(rel(1, "slideMaster", "slideMasters/slideMaster1.xml"));
        for (int i = 1; i <= pages.size(); i++) {
            types.append(override("/ppt/slides/slide" + i + ".xml", "slide"));
            ids.append("<p:sldId id=\"").append(255 + i).append("\" r:id=\"rId").append(i + 1).append("\"/>");
            presRels.append(rel(i + 1, "slide", "slides/slide" + i + ".xml"));
            StringBuilder paragraphs = new StringBuilder();
            for (String line : lines(pages.get(i - 1))) paragraphs.append("<a:p><a:r><a:rPr lang=\"en-US\"/><a:t>").append(esc(line)).append("</a:t></a:r></a:p>");
            parts.put("ppt/slides/slide" + i + ".xml", HEAD + "<p:sld " + NS_P + "><p:cSld>" + tree("<p:sp><p:nvSpPr><p:cNvPr id=\"2\" name=\"Text\"/><p:cNvSpPr txBox=\"1\"/><p:nvPr/></p:nvSpPr>"
                    + "<p:spPr><a:xfrm><a:off x=\"457200\" y=\"457200\"/><a:ext cx=\"8229600\" cy=\"5943600\"/></a:xfrm><a:prstGeom prst=\"rect\"><a:avLst/></a:prstGeom></p:spPr>"
                    + "<p:txBody><a:bodyPr wrap=\"square\"/><a:lstStyle/>" + paragraphs + "</p:txBody></p:sp>") + "</p:cSld><p:clrMapOvr><a:masterClrMapping/></p:clrMapOvr></p:sld>");
            parts.put("ppt/slides/_rels/slide" + i + ".xml.rels", rels(rel(1, "slideLayout", "../slideLayouts/slideLayout1.xml")));
        }
        parts.put("[Content_Types].xml", types(types.toString()));
        parts.put("_rels/.rels", rels(rel(1, "officeDocument", "ppt/presentation.xml")));
        parts.put("ppt/presentation.xml", HEAD + "<p:presentation " + NS_P + "><p:sldMasterIdLst><p:sldMasterId id=\"2147483648\" r:id=\"rId1\"/></p:sldMasterIdLst>"
                + "<p:sldIdLst>" + ids + "</p:sldIdLst><p:sldSz cx=\"9144000\" cy=\"6858000\"/><p:notesSz cx=\"6858000\" cy=\"9144000\"/></p:presentation>");
        parts.put("ppt/_rels/presentation.xml.rels", rels(presRels + rel(pages.size() + 2, "theme", "theme/theme1.xml")));
        parts.put("ppt/slideMasters/slideMaster1.xml", HEAD + "<p:sldMaster " + NS_P + "><p:cSld>" + tree("") + "</p:cSld>"
                + "<p:clrMap bg1=\"lt1\" tx1=\"dk1\" bg2=\"lt2\" tx2=\"dk2\" accent1=\"accent1\" accent2=\"accent2\" accent3=\"accent3\" accent4=\"accent4\" accent5=\"accent5\" accent6=\"accent6\" hlink=\"hlink\" folHlink=\"folHlink\"/>"
                + "<p:sldLayoutIdLst><p:sldLayoutId id=\"2147483649\" r:id=\"rId1\"/></p:sldLayoutIdLst></p:sldMaster>");
        parts.put("ppt/slideMasters/_rels/slideMaster1.xml.rels", rels(rel(1, "slideLayout", "../slideLayouts/slideLayout1.xml") + rel(2, "theme", "../theme/theme1.xml")));
        parts.put("ppt/slideLayouts/slideLayout1.xml", HEAD + "<p:sldLayout " + NS_P + " type=\"blank\"><p:cSld name=\"Blank\">" + tree("") + "</p:cSld>"
                + "<p:clrMapOvr><a:masterClrMapping/></p:clrMapOvr></p:sldLayout>");
        parts.put("ppt/slideLayouts/_rels/slideLayout1.xml.rels", rels(rel(1, "slideMaster", "../slideMasters/slideMaster1.xml")));
        parts.put("ppt/theme/theme1.xml", theme());
        return zip(parts);
    }

    /** A shape tree holding shapes. */
    private static String tree(String shapes) {
        return "<p:spTree><p:nvGrpSpPr><p:cNvPr id=\"1\" name=\"\"/><p:cNvGrpSpPr/><p:nvPr/></p:nvGrpSpPr><p:grpSpPr/>" + shapes + "</p:spTree>";
    }

    /** The plainest theme a presentation needs: black on white, Arial, plain fills and lines. */
    private static String theme() {
        StringBuilder colours = new StringBuilder();
        String[] names = {"dk1", "lt1", "dk2", "lt2", "accent1", "accent2", "accent3", "accent4", "accent5", "accent6", "hlink", "folHlink"};
        String[] values = {"000000", "FFFFFF", "1F1F1F", "EEEEEE", "4472C4", "ED7D31", "A5A5A5", "FFC000", "5B9BD5", "70AD47", "0563C1", "954F72"};
        for (int i = 0; i < names.length; i++) colours.append("<a:").append(names[i]).append("><a:srgbClr val=\"").append(values[i]).append("\"/></a:").append(names[i]).append('>');
        String font = "<a:latin typeface=\"Arial\"/><a:ea typeface=\"\"/><a:cs typeface=\"\"/>";
        String fill = "<a:solidFill><a:schemeClr val=\"phClr\"/></a:solidFill>";
        return HEAD + "<a:theme xmlns:a=\"" + A + "\" name=\"Plain\"><a:themeElements><a:clrScheme name=\"Plain\">" + colours + "</a:clrScheme>"
                + "<a:fontScheme name=\"Plain\"><a:majorFont>" + font + "</a:majorFont><a:minorFont>" + font + "</a:minorFont></a:fontScheme>"
                + "<a:fmtScheme name=\"Plain\"><a:fillStyleLst>" + fill.repeat(3) + "</a:fillStyleLst>"
                + "<a:lnStyleLst>" + ("<a:ln w=\"9525\">" + fill + "</a:ln>").repeat(3) + "</a:lnStyleLst>"
                + "<a:effectStyleLst>" + "<a:effectStyle><a:effectLst/></a:effectStyle>".repeat(3) + "</a:effectStyleLst>"
                + "<a:bgFillStyleLst>" + fill.repeat(3) + "</a:bgFillStyleLst></a:fmtScheme></a:themeElements></a:theme>";
    }

    private static String override(String part, String type) {
        return "<Override PartName=\"" + part + "\" ContentType=\"" + OFFICE + "presentationml." + type + "+xml\"/>";
    }

    private static String types(String overrides) {
        return HEAD + "<Types xmlns=\"" + PKG + "content-types\"><Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                + "<Default Extension=\"xml\" ContentType=\"application/xml\"/>" + overrides + "</Types>";
    }

    private static String rel(int id, String type, String target) {
        return "<Relationship Id=\"rId" + id + "\" Type=\"" + DOC + "relationships/" + type + "\" Target=\"" + target + "\"/>";
    }

    private static String rels(String relationships) {
        return HEAD + "<Relationships xmlns=\"" + PKG + "relationships\">" + relationships + "</Relationships>";
    }

    private static List<String> lines(String text) {
        return List.of(text.strip().split("\r?\n|\r"));
    }

    /** Text as XML character data: markup characters escaped, characters XML can't hold dropped. */
    private static String esc(String s) {
        return s.replaceAll("[\\x00-\\x08\\x0b\\x0c\\x0e-\\x1f]", "").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] zip(Map<String, String> parts) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, String> part : parts.entrySet()) {
                zip.putNextEntry(new ZipEntry(part.getKey()));
                zip.write(part.getValue().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }
}

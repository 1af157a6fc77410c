/*
 * Stand-in for Android's PDF engine under Robolectric, where android.graphics.pdf.PdfDocument and
 * PdfRenderer have no implementation and the PDF viewer's pdfium natives can't load: Robolectric
 * shadows, registered in robolectric.properties, that hand the work to Apache PDFBox. Each PdfDocument
 * page is drawn into a bitmap of the page's size and written as one PDF page holding that picture;
 * PdfRenderer and pdfium's PdfiumCore open PDF files and render their pages into bitmaps. Only what
 * the app and the viewer call.
 */
package pdfstub;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class PdfShadows {

    private PdfShadows() {}

    /** android.graphics.pdf.PdfDocument: pages drawn into bitmaps, written by PDFBox. */
    @Implements(android.graphics.pdf.PdfDocument.class)
    public static class Document {
        private final List<Bitmap> pages = new ArrayList<>();
        private Bitmap current;

        /**
         * Unlike Android's PdfDocument, which throws IllegalStateException when a page is started
         * before the previous one is finished or after the document is closed, this stub checks
         * neither case and simply replaces current.
         */
        @Implementation
        protected android.graphics.pdf.PdfDocument.Page startPage(android.graphics.pdf.PdfDocument.PageInfo info) {
            current = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
            current.eraseColor(Color.WHITE);
            return ReflectionHelpers.callConstructor(android.graphics.pdf.PdfDocument.Page.class,
                    ClassParameter.from(Canvas.class, new Canvas(current)),
                    ClassParameter.from(android.graphics.pdf.PdfDocument.PageInfo.class, info));
        }

        @Implementation
        protected void finishPage(android.graphics.pdf.PdfDocument.Page page) {
            ReflectionHelpers.callInstanceMethod(page, "finish");
            pages.add(current);
            current = null;
        }

        @Implementation
        protected void writeTo(OutputStream out) throws IOException {
            try (PDDocument document = new PDDocument()) {
                for (Bitmap bitmap : pages) {
                    PDPage page = new PDPage(new PDRectangle(bitmap.getWidth(), bitmap.getHeight()));
                    document.addPage(page);
                    try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                        content.drawImage(LosslessFactory.createFromImage(document, toImage(bitmap)), 0, 0,
                                bitmap.getWidth(), bitmap.getHeight());
                    }
                }
                document.save(out);
            }
        }

        @Implementation
        protected void close() {
            pages.clear();
        }
    }

    /** android.graphics.pdf.PdfRenderer: the PDF read by PDFBox. */
    @Implements(android.graphics.pdf.PdfRenderer.class)
    public static class Renderer {
        @RealObject
        private android.graphics.pdf.PdfRenderer real;
        private PDDocument document;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            document = load(input);
        }

        @Implementation
        protected int getPageCount() {
            return document.getNumberOfPages();
        }

        /**
         * Android's PdfRenderer throws IllegalArgumentException for an index outside the document
         * and IllegalStateException while another page is still open; this stub makes no check, so
         * a bad index surfaces only later, from PDFBox.
         */
        @Implementation
        protected android.graphics.pdf.PdfRenderer.Page openPage(int index) {
            return ReflectionHelpers.callConstructor(android.graphics.pdf.PdfRenderer.Page.class,
                    ClassParameter.from(android.graphics.pdf.PdfRenderer.class, real), ClassParameter.from(int.class, index));
        }

        @Implementation
        protected void close() throws IOException {
            document.close();
        }
    }

    /** android.graphics.pdf.PdfRenderer.Page: a page's size in points, rendered to fill the bitmap. */
    @Implements(android.graphics.pdf.PdfRenderer.Page.class)
    public static class RendererPage {
        private PDDocument document;
        private int index;

        @Implementation
        protected void __constructor__(android.graphics.pdf.PdfRenderer renderer, int index) {
            this.document = ((Renderer) Shadow.extract(renderer)).document;
            this.index = index;
        }

        @Implementation
        protected int getWidth() {
            return (int) document.getPage(index).getMediaBox().getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) document.getPage(index).getMediaBox().getHeight();
        }

        /**
         * destClip, transform and renderMode are ignored here, so the whole page always fills the
         * bitmap; Android applies the given clip and matrix, and scales to fill the bitmap only
         * when both are null.
         */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            renderPage(document, index, destination, 0, 0, destination.getWidth(), destination.getHeight());
        }

        @Implementation
        protected void close() {
        }
    }

    /** The PDF viewer's PdfiumCore: documents opened by PDFBox, pages rendered by it. */
    @Implements(PdfiumCore.class)
    public static class Pdfium {
        private static final Map<Long, PDDocument> documents = new HashMap<>();
        private static final long PAGES = 1_000_000L;
        private static long lastDocument;

        /**
         * The password is ignored, unlike pdfium, which uses it to open encrypted files; the file
         * is loaded without one.
         */
        @Implementation
        protected com.shockwave.pdfium.PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
            com.shockwave.pdfium.PdfDocument pdf = ReflectionHelpers.callConstructor(com.shockwave.pdfium.PdfDocument.class);
            synchronized (documents) {
                ReflectionHelpers.setField(pdf, "mNativeDocPtr", ++lastDocument);
                documents.put(lastDocument, load(fd));
            }
            ReflectionHelpers.setField(pdf, "parcelFileDescriptor", fd);
            return pdf;
        }

        private static PDDocument document(long docPtr) {
            synchronized (documents) {
                return documents.get(docPtr);
            }
        }

        @Implementation
        protected int nativeGetPageCount(long docPtr) {
            return document(docPtr).getNumberOfPages();
        }

        @Implementation
        protected long nativeLoadPage(long docPtr, int pageIndex) {
            return docPtr * PAGES + pageIndex;
        }

        @Implementation
        protected Size nativeGetPageSizeByIndex(long docPtr, int pageIndex, int dpi) {
            PDRectangle box = document(docPtr).getPage(pageIndex).getMediaBox();
            return new Size(Math.round(box.getWidth() * dpi / 72f), Math.round(box.getHeight() * dpi / 72f));
        }

        @Implementation
        protected void nativeRenderPageBitmap(long pagePtr, Bitmap bitmap, int dpi, int startX, int startY,
                                              int drawSizeHor, int drawSizeVer, boolean renderAnnot) {
            renderPage(document(pagePtr / PAGES), (int) (pagePtr % PAGES), bitmap, startX, startY, drawSizeHor, drawSizeVer);
        }

        /**
         * The stub reports no links on any page, whereas pdfium returns the links the page holds.
         */
        @Implementation
        protected long[] nativeGetPageLinks(long pagePtr) {
            return new long[0];
        }

        @Implementation
        protected void nativeCloseDocument(long docPtr) throws IOException {
            PDDocument document;
            synchronized (documents) {
                document = documents.remove(docPtr);
            }
            if (document != null) {
                document.close();
            }
        }
    }

    private static PDDocument load(ParcelFileDescriptor input) throws IOException {
        return Loader.loadPDF(new FileInputStream(input.getFileDescriptor()).readAllBytes());
    }

    /** Renders the page on white, scaled to sizeX x sizeY, its corner at (startX, startY) of the bitmap. */
    private static void renderPage(PDDocument document, int index, Bitmap bitmap, int startX, int startY, int sizeX, int sizeY) {
        PDRectangle box = document.getPage(index).getMediaBox();
        BufferedImage page;
        try {
            synchronized (document) {
                page = new PDFRenderer(document).renderImage(index, sizeX / box.getWidth());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        BufferedImage image = new BufferedImage(bitmap.getWidth(), bitmap.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.drawImage(page, startX, startY, sizeX, sizeY, null);
        graphics.dispose();
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        bitmap.setPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
    }

    private static BufferedImage toImage(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BufferedImage image = new BufferedImage(bitmap.getWidth(), bitmap.getHeight(), BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, bitmap.getWidth(), bitmap.getHeight(), pixels, 0, bitmap.getWidth());
        return image;
    }
}

// Stand-in for AndroidPdfViewer (not served; its renderer is native). A PDF renderer is a renderer,
// so this view renders no page: load() reads the file, counts its pages from the PDF's
// "/Type /Page" objects and shows "current / count" (or that the file is not a PDF). A swipe turns
// the page, up/down or, with swipeHorizontal, left/right.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Draws only a centred "page / count" caption, or an error, where the library renders the pages
 * themselves. The Configurator's load() copies its settings into the view, then counts pages from
 * the file's bytes.
 */
public class PDFView extends RelativeLayout {

    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private int pageCount;
    private int currentPage;
    private String error;
    private boolean swipeEnabled = true;
    private boolean swipeHorizontal;
    private boolean doubleTapEnabled = true;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!swipeEnabled || pageCount == 0 || e1 == null) {
                    return false;
                }
                float delta = swipeHorizontal ? e2.getX() - e1.getX() : e2.getY() - e1.getY();
                // Each fling moves exactly one page, clamped by jumpTo, whereas the library
                // scrolls the pages along with the finger.
                jumpTo(delta < 0 ? currentPage + 1 : currentPage - 1);
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void jumpTo(int page) {
        int target = Math.max(0, Math.min(page, pageCount - 1));
        if (target != currentPage) {
            currentPage = target;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = error != null ? error : pageCount > 0 ? (currentPage + 1) + " / " + pageCount : "";
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f, textPaint);
    }

    /**
     * Reads and counts on the calling thread, unlike the library, which decodes the document in
     * the background. A read failure or a non-PDF file becomes the drawn caption.
     */
    private void loadFile(File file, int defaultPage) {
        pageCount = 0;
        currentPage = 0;
        error = null;
        try {
            byte[] bytes = readAll(file);
            String text = new String(bytes, StandardCharsets.ISO_8859_1);
            if (!text.startsWith("%PDF-")) {
                error = "Not a PDF file: " + file.getName();
            } else {
                Matcher m = PAGE_OBJECT.matcher(text);
                while (m.find()) {
                    pageCount++;
                }
                currentPage = Math.max(0, Math.min(defaultPage, pageCount - 1));
            }
        } catch (IOException e) {
            error = "Cannot read " + file.getName() + ": " + e.getMessage();
        }
        invalidate();
    }

    private static byte[] readAll(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** What to load and how; load() opens it. */
    public class Configurator {

        private final File file;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private boolean enableDoubletap = true;
        private int defaultPage;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        /** Double tap zooms a rendered page; nothing is rendered here, so it is only kept. */
        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public void load() {
            PDFView.this.swipeEnabled = enableSwipe;
            PDFView.this.swipeHorizontal = swipeHorizontal;
            PDFView.this.doubleTapEnabled = enableDoubletap;
            loadFile(file, defaultPage);
        }
    }
}

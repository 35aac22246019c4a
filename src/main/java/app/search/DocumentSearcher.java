/*
 * Checks whether files contain every word of a query, and also holds 192-bit modular arithmetic
 * and a few small utilities. Each format matcher extracts text from one file type and passes it to
 * containsAllWords, which requires every word to appear, ignoring case. dispatchSearch handles one
 * app-managed MyFile and queues a SearchTask for each child of a folder, while walkFiles recurses
 * directly through a java.io.File tree. Both report each item through a callback and stop early
 * once the shared AtomicBoolean is set. The field helpers work on six-word little-endian int
 * arrays: products and squares go through reduce, and any result that reaches the prime is brought
 * back with subtractPrime.
 */
package app.search;

import android.content.Context;
import android.text.TextUtils;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.nornezo.lanbemex.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.poi.POITextExtractor;
import org.apache.poi.extractor.ExtractorFactory;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

import org.bouncycastle.math.raw.Nat;
import org.bouncycastle.math.raw.Nat192;

import app.data.model.MyFile;
import app.docs.DocumentManager;
import app.office.OfficeReader;
import kotlin.io.FilesKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import search.SearchTask;

/**
 * Has only static members, so instances carry no state and either constructor can be used.
 */
public final class DocumentSearcher {
   public static ArrayList matches;
   public static final int[] STANDALONE_ATTRS = {R.attr.abm, R.attr.abn, R.attr.abo, R.attr.abp, R.attr.abq, R.attr.abr, R.attr.abs,
         R.attr.abt, R.attr.abu, R.attr.abv, R.attr.abw, R.attr.abx, R.attr.aby, R.attr.abz, R.attr.ac0, R.attr.ac1,
         R.attr.ac2, R.attr.ac3, R.attr.ac4, R.attr.ac5, R.attr.ac6};
   // Six 32-bit words of the field prime, least significant word first
   public static final int[] FIELD_PRIME = {-1, -1, -2, -1, -1, -1};
   public static final int[] FIELD_PRIME_SQUARED = {1, 0, 2, 0, 1, 0, -2, -1, -3, -1, -1, -1};
   public static final int[] FIELD_PRIME_SQUARED_COMPLEMENT = {-1, -1, -3, -1, -2, -1, 1, 0, 2};
   public static final int[] LEADING_FIVE_COMMON_ATTRS = {R.attr.aeh, R.attr.aei, R.attr.aej, R.attr.aek, R.attr.ael, R.attr.aph, R.attr.api,
         R.attr.apj, R.attr.apk, R.attr.apl, R.attr.apm, R.attr.apn, R.attr.apo, R.attr.app, R.attr.apq, R.attr.apr,
         R.attr.aps, R.attr.apt, R.attr.apu, R.attr.apv, R.attr.apw, R.attr.apx, R.attr.apy, R.attr.apz, R.attr.aq0,
         R.attr.aq1, R.attr.aq2, R.attr.aq3};
   public static final int[] SIX_ATTRS = {R.attr.b0m, R.attr.b0n, R.attr.b0o, R.attr.b0p, R.attr.b0q, R.attr.b0r};
   public static final int[] LEADING_EIGHT_COMMON_ATTRS = {R.attr.aiy, R.attr.aiz, R.attr.aj0, R.attr.aj1, R.attr.aj2, R.attr.aj3, R.attr.aj4,
         R.attr.aj5, R.attr.aph, R.attr.api, R.attr.apj, R.attr.apk, R.attr.apl, R.attr.apm, R.attr.apn, R.attr.apo,
         R.attr.app, R.attr.apq, R.attr.apr, R.attr.aps, R.attr.apt, R.attr.apu, R.attr.apv, R.attr.apw, R.attr.apx,
         R.attr.apy, R.attr.apz, R.attr.aq0, R.attr.aq1, R.attr.aq2, R.attr.aq3};
   public static final int[] WRAPPED_COMMON_ATTRS = {R.attr.aft, R.attr.afu, R.attr.aph, R.attr.api, R.attr.apj, R.attr.apk, R.attr.apl,
         R.attr.apm, R.attr.apn, R.attr.apo, R.attr.app, R.attr.apq, R.attr.apr, R.attr.aps, R.attr.apt, R.attr.apu,
         R.attr.apv, R.attr.apw, R.attr.apx, R.attr.apy, R.attr.apz, R.attr.aq0, R.attr.aq1, R.attr.aq2, R.attr.aq3,
         R.attr.av9, R.attr.av_, R.attr.ava};
   public static final int[] COMMON_ATTRS = {R.attr.aph, R.attr.api, R.attr.apj, R.attr.apk, R.attr.apl, R.attr.apm, R.attr.apn,
         R.attr.apo, R.attr.app, R.attr.apq, R.attr.apr, R.attr.aps, R.attr.apt, R.attr.apu, R.attr.apv, R.attr.apw,
         R.attr.apx, R.attr.apy, R.attr.apz, R.attr.aq0, R.attr.aq1, R.attr.aq2, R.attr.aq3};

   public DocumentSearcher() {
   }

   public DocumentSearcher(Object ignored) {
   }

   /**
    * Tries several readers in turn. A .csv file becomes one cell holding the whole file. For
    * .xlsx, the shared strings become one cell if they are non-empty. Otherwise readXls is used,
    * and if anything in the outer try throws, readXlsx is tried, then an empty list. A row matches
    * when its cells, joined with ", ", contain every word, so words may span cells: row
    * ["Alice","42"] becomes "Alice, 42" and matches ["alice","42"].
    */
   public static final boolean matchesSpreadsheet(String path, List words) {
      Intrinsics.checkNotNullParameter(words, "words");
      List rows;
      loaded: {
         try {
            if (StringsKt.endsWith(path, ".csv", true)) {
               Reader reader;
               Throwable error;
               failed: {
                  try {
                     reader = new FileReader(path);
                  } catch (Throwable e) {
                     reader = null;
                     error = e;
                     break failed;
                  }
                  try {
                     rows = Collections.singletonList(Collections.singletonList(TextStreamsKt.readText(reader)));
                  } catch (Throwable e) {
                     error = e;
                     break failed;
                  }
                  reader.close();
                  break loaded;
               }
               // A CSV that fails to read is only logged here, then falls through to readXls
               // below.
               try {
                  error.printStackTrace();
               } finally {
                  if (reader != null) {
                     reader.close();
                  }
               }
            }

            if (StringsKt.endsWith(path, ".xlsx", true)) {
               try {
                  String sharedText = OfficeReader.readSharedStrings(path);
                  if (!TextUtils.isEmpty(sharedText)) {
                     rows = Collections.singletonList(Collections.singletonList(sharedText));
                     break loaded;
                  }
               } catch (Throwable e) {
                  e.printStackTrace();
               }
            }

            // Reached for .xls and other extensions, for .xlsx whose shared strings were empty or
            // failed, and for a CSV that failed to read.
            rows = OfficeReader.readXls(path);
         } catch (Throwable e) {
            e.printStackTrace();

            try {
               rows = OfficeReader.readXlsx(path);
            } catch (Throwable e1) {
               e1.printStackTrace();
               // With every reader failed, no rows remain and the method returns false.
               rows = new ArrayList();
            }
         }
      }

      for (List row : (List<List>) rows) {
         if (containsAllWords(TextUtils.join(", ", row), words)) {
            return true;
         }
      }
      return false;
   }

   /**
    * The generic POI extractor runs first; if it yields non-empty text, the result rests on that
    * text alone. If the text is empty or the extractor throws, the file is opened again as an
    * XWPFDocument. A failure there gives empty text, and so false. Opening the fallback stream is
    * outside any try, so a missing file raises IOException to the caller.
    */
   public static final boolean matchesDocx(String path, List words) throws IOException {
      Intrinsics.checkNotNullParameter(words, "words");
      POITextExtractor extractor = null;

      try {
         extractor = ExtractorFactory.createExtractor(new File(path));
         if (!TextUtils.isEmpty(extractor.getText())) {
            String extractedText = extractor.getText();
            Intrinsics.checkNotNullExpressionValue(extractedText, "extractor.text");
            return containsAllWords(extractedText, words);
         }
      } catch (Throwable e) {
         e.printStackTrace();
      } finally {
         // Runs even after the return inside the try, so the extractor is released on every path.
         if (extractor != null) {
            extractor.close();
         }
      }

      // Fall back to reading the document directly when the generic extractor yields nothing
      FileInputStream stream = new FileInputStream(path);
      String text;
      try {
         XWPFDocument document = new XWPFDocument(stream);
         text = new XWPFWordExtractor(document).getText();
         Intrinsics.checkNotNullExpressionValue(text, "docText");
      } catch (Throwable e) {
         e.printStackTrace();
         text = "";
      } finally {
         stream.close();
      }

      return containsAllWords(text, words);
   }

   /**
    * Treats all of the extractor's text as a single cell. If extraction throws, rows come from
    * readPptx instead, and an empty list if that also fails.
    */
   public static final boolean matchesOfficeFile(String path, List words) throws IOException {
      Intrinsics.checkNotNullParameter(words, "words");
      POITextExtractor extractor = null;

      List rows;
      try {
         extractor = ExtractorFactory.createExtractor(new File(path));
         rows = Collections.singletonList(Collections.singletonList(extractor.getText()));
      } catch (Throwable e) {
         e.printStackTrace();

         try {
            rows = OfficeReader.readPptx(path);
         } catch (Throwable e1) {
            e1.printStackTrace();
            rows = new ArrayList();
         }
      } finally {
         if (extractor != null) {
            extractor.close();
         }
      }

      for (List row : (List<List>) rows) {
         if (containsAllWords(TextUtils.join(", ", row), words)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Case-insensitive substring test for each word, stopping at the first miss. Text "Quarterly
    * Report" with ["report","QUART"] gives true; with ["report","annual"] it gives false at
    * "annual". Null or empty text is always false, even when words is empty. Non-empty text with
    * no words is true.
    */
   public static final boolean containsAllWords(String text, List words) {
      Intrinsics.checkNotNullParameter(words, "words");
      if (TextUtils.isEmpty(text)) {
         return false;
      }

      for (String word : (List<String>) words) {
         Intrinsics.checkNotNull(text);
         if (StringsKt.indexOf(text, word, 0, true) < 0) {
            return false;
         }
      }
      return true;
   }

   /**
    * Handles one MyFile. A folder is reported by whether its title matches, and each of its
    * children is queued as a new SearchTask sharing the same flag, words and callbacks. Queued
    * tasks are run by whatever drains the queue; this method never recurses. doneCallback is only
    * handed on to those tasks.
    */
   public static final void dispatchSearch(MyFile file, ConcurrentLinkedQueue queue, AtomicBoolean stopFlag, List words,
         Function2 itemCallback, Function0 doneCallback) throws IOException {
      Intrinsics.checkNotNullParameter(stopFlag, "stopFlag");
      Intrinsics.checkNotNullParameter(words, "words");
      Intrinsics.checkNotNullParameter(itemCallback, "itemCallback");
      Intrinsics.checkNotNullParameter(doneCallback, "doneCallback");
      // The stop flag is read once at entry, so a task dequeued after a stop returns without any
      // callback.
      if (stopFlag.get()) {
         return;
      }

      if (file.isFolder()) {
         itemCallback.invoke(file, containsAllWords(file.title, words) ? Boolean.TRUE : Boolean.FALSE);
         for (MyFile child : DocumentManager.getInstance().listChildren(file.id)) {
            Intrinsics.checkNotNullExpressionValue(child, "child");
            queue.offer(new SearchTask(child, stopFlag, words, itemCallback, doneCallback));
         }
         return;
      }

      Boolean matched;
      // A title match settles the result as TRUE without opening the file.
      if (!containsAllWords(file.title, words)) {
         String path;
         // The content search used depends on the file type's position in its enum
         switch (file.fileType.ordinal()) {
            case 2:
               path = file.path;
               // A null path throws NullPointerException out of this method.
               Intrinsics.checkNotNull(path);
               matched = matchesDocx(path, words) ? Boolean.TRUE : Boolean.FALSE;
               break;
            case 3:
               path = file.path;
               Intrinsics.checkNotNull(path);
               matched = matchesOfficeFile(path, words) ? Boolean.TRUE : Boolean.FALSE;
               break;
            case 4:
               path = file.path;
               Intrinsics.checkNotNull(path);
               matched = matchesSpreadsheet(path, words) ? Boolean.TRUE : Boolean.FALSE;
               break;
            case 5:
               // Password-protected PDFs are not searched
               if (TextUtils.isEmpty(file.password)) {
                  path = file.path;
                  Intrinsics.checkNotNull(path);
                  matched = matchesPdf(path, words) ? Boolean.TRUE : Boolean.FALSE;
               } else {
                  matched = Boolean.FALSE;
               }
               break;
            case 6:
               path = file.path;
               Intrinsics.checkNotNull(path);
               matched = matchesTextFile(path, words) ? Boolean.TRUE : Boolean.FALSE;
               break;
            // Any other ordinal, including 0 and 1, is reported as not matching.
            default:
               matched = Boolean.FALSE;
         }
      } else {
         matched = Boolean.TRUE;
      }

      // Each non-folder file gets exactly one callback, with its result.
      itemCallback.invoke(file, matched);
   }

   /**
    * Checks one page at a time, so all words must appear on the same page. The scan stops at the
    * first page that matches. With three pages and the words only on page 2, pages 1 and 2 are
    * read and the result is true. A document with zero pages gives false.
    */
   public static final boolean matchesPdf(String path, List words) throws IOException {
      Intrinsics.checkNotNullParameter(words, "words");
      PdfReader reader = new PdfReader(path);

      try {
         int numberOfPages = reader.getNumberOfPages();
         boolean found = false;
         if (1 <= numberOfPages) {
            int page = 1;

            while (true) {
               found = containsAllWords(PdfTextExtractor.getTextFromPage(reader, page), words);
               if (found) {
                  break;
               }

               // Stops after the last page is checked without a match.
               if (page == numberOfPages) {
                  found = false;
                  break;
               }

               ++page;
            }
         }

         return found;
      } finally {
         // The reader is closed even when page extraction throws; the exception still reaches the
         // caller.
         reader.close();
      }
   }

   /**
    * Reads the whole file into memory with FileReader's default charset. Any read failure is
    * logged and gives false, after the reader is closed.
    */
   public static final boolean matchesTextFile(String path, List words) throws IOException {
      Intrinsics.checkNotNullParameter(words, "words");
      Reader reader = null;

      boolean matched;
      try {
         reader = new FileReader(path);
         matched = containsAllWords(TextStreamsKt.readText(reader), words);
      } catch (Throwable e) {
         try {
            e.printStackTrace();
         } finally {
            if (reader != null) {
               reader.close();
            }
         }

         return false;
      }

      // Closing is outside the try here, so an IOException from close reaches the caller.
      reader.close();
      return matched;
   }

   /**
    * Walks the tree depth-first. A directory is reported by whether its name matches, then each
    * child is visited. A file is matched on its content only, chosen by extension. The switch is
    * case-sensitive, so "PDF" falls to the default and gives false. Exceptions from a child are
    * logged so that its siblings are still searched, but an exception for the top-level file
    * propagates.
    */
   public static final void walkFiles(AtomicBoolean stopFlag, Context context, File file, List words, Function2 callback) throws IOException {
      if (file.isDirectory()) {
         callback.invoke(file, containsAllWords(file.getName(), words) ? Boolean.TRUE : Boolean.FALSE);
         // listFiles returns null for an unreadable directory or on an I/O error. The directory
         // has already been reported, so the method just returns.
         if (file.listFiles() == null) {
            return;
         }

         File[] files = file.listFiles();
         Intrinsics.checkNotNullExpressionValue(files, "file.listFiles()");
         for (File child : files) {
            // The stop flag is checked only between children, not before the first file passed in.
            if (stopFlag.get()) {
               return;
            }

            try {
               Intrinsics.checkNotNullExpressionValue(child, "child");
               walkFiles(stopFlag, context, child, words, callback);
            } catch (Throwable e) {
               e.printStackTrace();
            }
         }
         return;
      }

      String extension = FilesKt.getExtension(file);
      boolean matched;
      switch (extension) {
         case "doc":
         case "docx": {
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
            matched = matchesDocx(absolutePath, words);
            break;
         }
         case "pdf": {
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
            matched = matchesPdf(absolutePath, words);
            break;
         }
         case "ppt":
         case "pptx": {
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
            matched = matchesOfficeFile(absolutePath, words);
            break;
         }
         case "txt": {
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
            matched = matchesTextFile(absolutePath, words);
            break;
         }
         case "xls":
         case "xlsx":
         case "csv": {
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
            matched = matchesSpreadsheet(absolutePath, words);
            break;
         }
         default:
            matched = false;
      }

      callback.invoke(file, matched ? Boolean.TRUE : Boolean.FALSE);
   }

   /**
    * Computes z = x + y mod the prime, given inputs below the prime. A carry out of 192 bits, or a
    * result at or above the prime, needs one subtraction. Any value at or above the prime has an
    * all-ones top word, so z[5] == -1 is a cheap test before the full comparison.
    */
   public static void fieldAdd(int[] x, int[] y, int[] z) {
      if (Nat192.add(x, y, z) != 0 || z[5] == -1 && Nat192.gte(z, FIELD_PRIME)) {
         subtractPrime(z);
      }
   }

   // Adds 2^64 + 1, which equals subtracting the field prime modulo 2^192
   public static void subtractPrime(int[] z) {
      // Adds 1 to word 0 and 1 to word 2, carrying through word 1 and then from word 3 up. The
      // carry out of word 5 is dropped, which is the modulo 2^192. For z equal to the prime, words
      // 0 and 1 wrap to zero, word 2 gets 0xFFFFFFFE + 1 + 1 and wraps, and incAt clears words 3
      // to 5, giving 0.
      long sum = (z[0] & 0xffffffffL) + 1L;
      z[0] = (int) sum;
      long carry = sum >> 32;
      if (carry != 0L) {
         long next = carry + (z[1] & 0xffffffffL);
         z[1] = (int) next;
         carry = next >> 32;
      }
      // Word 2 takes its own +1 plus the carry from word 1.
      long third = (0xffffffffL & z[2]) + 1L + carry;
      z[2] = (int) third;
      if (third >> 32 != 0L) {
         Nat.incAt(6, z, 3);
      }
   }

   public static final String simpleClassName(Object value) {
      return value.getClass().getSimpleName();
   }

   public static final String hexIdentity(Object value) {
      // Uses the identity hash, so any overridden hashCode has no effect; a hash of 255 prints as
      // "ff".
      return Integer.toHexString(System.identityHashCode(value));
   }

   // Returns -1 when all six words are zero, otherwise 0
   public static int zeroMask(int[] x) {
      // Branch-free test. The OR of all six words is zero only for a zero value. The >>>1 | &1
      // step keeps the number non-negative but non-zero for any non-zero word, so subtracting 1
      // goes negative only for zero. For bits = -1 it gives 0x7FFFFFFF - 1, which is positive, so
      // the result is 0; plain bits - 1 would be -2, and so -1.
      int bits = 0;
      for (int i = 0; i < 6; i++) {
         bits |= x[i];
      }
      return (bits >>> 1 | bits & 1) - 1 >> 31;
   }

   public static void fieldMultiply(int[] x, int[] y, int[] z) {
      // The full product of two six-word values needs twelve words before reduction.
      int[] product = new int[12];
      Nat192.mul(x, y, product);
      reduce(product, z);
   }

   public static ExecutorService newFirebaseIidExecutor() {
      // With a core size of 0, a maximum of 1 and an unbounded queue, tasks run one at a time on a
      // single named thread, which ends after 30 idle seconds.
      return new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(),
            runnable -> new Thread(runnable, "firebase-iid-executor"));
   }

   // Reduces a twelve-word product into six words modulo the field prime
   public static void reduce(int[] wide, int[] z) {
      // Uses 2^192 ≡ 2^64 + 1 (mod prime). Each high word i adds into words i-6 and i-4. Words 10
      // and 11 land at positions 6 and 7 and wrap again into words 0, 1 and 2, 3. The sums are:
      // word 0 gets w6+w10, word 1 gets w7+w11, word 2 gets w6+w8+w10, word 3 gets w7+w9+w11, word
      // 4 gets w8+w10, and word 5 gets w9+w11. Each long sum stays below 2^35.
      long w6 = wide[6] & 0xffffffffL;
      long w7 = wide[7] & 0xffffffffL;
      long w8 = wide[8] & 0xffffffffL;
      long w9 = wide[9] & 0xffffffffL;
      long w10 = wide[10] & 0xffffffffL;
      long w11 = wide[11] & 0xffffffffL;
      long sum0 = w10 + w6;
      long sum1 = w11 + w7;
      long acc0 = (wide[0] & 0xffffffffL) + sum0 + 0L;
      int low0 = (int) acc0;
      long acc1 = (wide[1] & 0xffffffffL) + sum1 + (acc0 >> 32);
      z[1] = (int) acc1;
      long sum2 = sum0 + w8;
      long sum3 = sum1 + w9;
      long acc2 = (wide[2] & 0xffffffffL) + sum2 + (acc1 >> 32);
      long acc3 = (wide[3] & 0xffffffffL) + sum3 + (acc2 >> 32);
      z[3] = (int) acc3;
      // sum2 - w6 leaves w8 + w10 for word 4, reusing the partial sum instead of adding again;
      // sum3 - w7 does the same for word 5.
      long acc4 = (wide[4] & 0xffffffffL) + (sum2 - w6) + (acc3 >> 32);
      z[4] = (int) acc4;
      long acc5 = (wide[5] & 0xffffffffL) + (sum3 - w7) + (acc4 >> 32);
      z[5] = (int) acc5;
      // A carry c out of word 5 stands for c·2^192, which is folded back as c at word 0 and c at
      // word 2.
      long carry = acc5 >> 32;
      long word2 = (acc2 & 0xffffffffL) + carry;
      long word0 = carry + (low0 & 0xffffffffL);
      z[0] = (int) word0;
      long carry0 = word0 >> 32;
      if (carry0 != 0L) {
         long word1 = carry0 + (0xffffffffL & z[1]);
         z[1] = (int) word1;
         word2 += word1 >> 32;
      }
      z[2] = (int) word2;
      // A carry out of word 2 ripples upward. Only an overflow past word 5, or a result at or
      // above the prime, triggers one subtraction.
      if (word2 >> 32 != 0L && Nat.incAt(6, z, 3) != 0 || z[5] == -1 && Nat192.gte(z, FIELD_PRIME)) {
         subtractPrime(z);
      }
   }

   // Folds a 32-bit overflow word back into the six-word value
   public static void reduceWord(int x, int[] z) {
      // x has weight 2^192, so it is added at word 0 and at word 2 with carries, exactly as
      // subtractPrime adds 1. When x is zero, the final comparison with the prime still runs.
      long carry;
      if (x != 0) {
         long value = x & 0xffffffffL;
         long acc0 = (z[0] & 0xffffffffL) + value + 0L;
         z[0] = (int) acc0;
         long next = acc0 >> 32;
         if (next != 0L) {
            long acc1 = next + (z[1] & 0xffffffffL);
            z[1] = (int) acc1;
            next = acc1 >> 32;
         }
         long acc2 = (0xffffffffL & z[2]) + value + next;
         z[2] = (int) acc2;
         carry = acc2 >> 32;
      } else {
         carry = 0L;
      }
      if (carry != 0L && Nat.incAt(6, z, 3) != 0 || z[5] == -1 && Nat192.gte(z, FIELD_PRIME)) {
         subtractPrime(z);
      }
   }

   public static void fieldSquare(int[] x, int[] z) {
      int[] wide = new int[12];
      Nat192.square(x, wide);
      reduce(wide, z);
   }

   /**
    * Squares count times, giving x^(2^count). The first squaring happens before count is tested,
    * so a count of 0 or 1 gives one squaring. A count of 3 gives x^8.
    */
   public static void fieldSquareRepeated(int[] x, int count, int[] z) {
      int[] wide = new int[12];
      Nat192.square(x, wide);
      while (true) {
         reduce(wide, z);
         if (--count <= 0) {
            return;
         }
         Nat192.square(z, wide);
      }
   }

   // On borrow, adds the field prime back by subtracting 2^64 + 1
   public static void fieldSubtract(int[] x, int[] y, int[] z) {
      // A borrow means z holds x - y + 2^192. Subtracting 2^64 + 1 then brings it to x - y +
      // prime, with the borrow out of word 5 cancelling the extra 2^192. For x = 0 and y = 1, the
      // all-ones word in positions 0 and 2 becomes 0xFFFFFFFE, which gives the prime minus 1.
      if (Nat192.sub(x, y, z) != 0) {
         long diff = (z[0] & 0xffffffffL) - 1L;
         z[0] = (int) diff;
         // An arithmetic shift of the signed difference makes the borrow 0 or -1, so adding it
         // subtracts.
         long borrow = diff >> 32;
         if (borrow != 0L) {
            long next = borrow + (z[1] & 0xffffffffL);
            z[1] = (int) next;
            borrow = next >> 32;
         }
         long third = (0xffffffffL & z[2]) - 1L + borrow;
         z[2] = (int) third;
         if (third >> 32 != 0L) {
            Nat.decAt(6, z, 3);
         }
      }
   }
}

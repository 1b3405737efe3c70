/*
 * Gathers unrelated callbacks behind many interfaces: bitmap allocation and release, an HTTP body
 * buffering step, a byte-level escape and unescape pair, registration of report encoders, card
 * padding computation, and two task continuations. Each method works only on its arguments plus
 * static constants, so no call order is required between them. The only shared state is the static
 * finals built once in the class initializer: a Refresher, a hex lookup table read by encode, and
 * several instances of this class. The encode and decode methods form a pair that share the escape
 * rule and the TEXT_CHARSET constant.
 */
package app.codec;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.cardview.widget.CardView;

import allocation.BitmapAllocator;

import bytes.DataBuffer;

import card.RoundRectBackground;
import card.ShadowMetrics;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.Registrar;

import convert.BodyConverter;

import encoders.EncoderRegistry;

import factory.InstanceFactory;

import host.SettingsHostActivity;

import http.BufferedHttpBody;
import http.ContentType;
import http.HttpBody;
import http.HttpHandler;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import json.JsonEncoderBuilder;

import marshal.TextMarshaller;

import pool.BitmapRecycler;

import report.BinaryImage;
import report.BinaryImageEncoder;
import report.BinaryImageValue;
import report.BuildIdMapping;
import report.BuildIdMappingEncoder;
import report.BuildIdMappingValue;
import report.CustomAttribute;
import report.CustomAttributeEncoder;
import report.CustomAttributeValue;
import report.DeviceInfo;
import report.DeviceInfoEncoder;
import report.DeviceInfoValue;
import report.Event;
import report.EventApplication;
import report.EventApplicationEncoder;
import report.EventApplicationValue;
import report.EventDevice;
import report.EventDeviceEncoder;
import report.EventDeviceValue;
import report.EventEncoder;
import report.EventLog;
import report.EventLogEncoder;
import report.EventLogValue;
import report.EventMetadata;
import report.EventMetadataEncoder;
import report.EventMetadataValue;
import report.EventValue;
import report.ExceptionRecord;
import report.ExceptionRecordEncoder;
import report.ExceptionRecordValue;
import report.Execution;
import report.ExecutionEncoder;
import report.ExecutionValue;
import report.ExitInfo;
import report.ExitInfoEncoder;
import report.ExitInfoValue;
import report.FilesPayload;
import report.FilesPayloadEncoder;
import report.FilesPayloadValue;
import report.OperatingSystem;
import report.OperatingSystemEncoder;
import report.OperatingSystemValue;
import report.Organization;
import report.OrganizationEncoder;
import report.OrganizationValue;
import report.PayloadFile;
import report.PayloadFileEncoder;
import report.PayloadFileValue;
import report.Report;
import report.ReportEncoder;
import report.ReportUser;
import report.ReportUserEncoder;
import report.ReportUserValue;
import report.ReportValue;
import report.RolloutAssignment;
import report.RolloutAssignmentEncoder;
import report.RolloutAssignmentValue;
import report.RolloutVariant;
import report.RolloutVariantEncoder;
import report.RolloutVariantValue;
import report.RolloutsState;
import report.RolloutsStateEncoder;
import report.RolloutsStateValue;
import report.Session;
import report.SessionApplication;
import report.SessionApplicationEncoder;
import report.SessionApplicationValue;
import report.SessionEncoder;
import report.SessionValue;
import report.SignalRecord;
import report.SignalRecordEncoder;
import report.SignalRecordValue;
import report.StackFrame;
import report.StackFrameEncoder;
import report.StackFrameValue;
import report.ThreadRecord;
import report.ThreadRecordEncoder;
import report.ThreadRecordValue;

import reporting.ErrorReporter;

import rpc.RpcDefaults;

import settings.SettingsFragment;

import sound.Refresher;
import sound.SoundSelectionListener;

import soundlist.SoundItemClickListener;

import transport.PooledWritableBuffer;

/**
 * Declares no instance fields, so every instance behaves the same and the static instances below
 * differ only in identity.
 */
public class BitmapPoolCodec implements BitmapRecycler, InstanceFactory, TextMarshaller, Continuation, BitmapAllocator, SettingsFragment, BodyConverter, SoundItemClickListener, SuccessContinuation, HttpHandler {
   /**
    * Built once with the argument 7 and shared through this constant.
    */
   public static final Refresher sevenFactory;
   public static final BitmapPoolCodec bitmapPoolDefault;
   public static final BitmapPoolCodec bitmapFactoryDefault;
   /**
    * A sixteen-entry table indexed by a 4-bit value from 0 to 15; encode reads it twice for each
    * escaped byte, first with the high nibble and then with the low nibble.
    */
   public static final byte[] hexDigits;
   public static final BitmapPoolCodec fallbackCodec;
   public static final BitmapPoolCodec urlEncodedTransform;
   public static final BitmapPoolCodec uncodedTransform;
   public static final BitmapPoolCodec unusedInstanceV;
   public static final BitmapPoolCodec unusedInstanceW;
   public static final BitmapPoolCodec unusedInstanceX;
   public static final BitmapPoolCodec unusedInstanceY;
   public static final BitmapPoolCodec unusedInstanceZ;

   static {
      Refresher refresher = new Refresher(7);
      sevenFactory = refresher;
      // Each constant below is a separate object, but with no instance state any of them can stand
      // in for another.
      BitmapPoolCodec poolDefault = new BitmapPoolCodec();
      bitmapPoolDefault = poolDefault;
      BitmapPoolCodec factoryDefault = new BitmapPoolCodec();
      bitmapFactoryDefault = factoryDefault;
      hexDigits = new byte[]{(byte)48, (byte)49, (byte)50, (byte)51, (byte)52, (byte)53, (byte)54, (byte)55, (byte)56, (byte)57, (byte)65, (byte)66, (byte)67, (byte)68, (byte)69, (byte)70};
      BitmapPoolCodec fallback = new BitmapPoolCodec();
      fallbackCodec = fallback;
      BitmapPoolCodec urlEncoded = new BitmapPoolCodec();
      urlEncodedTransform = urlEncoded;
      BitmapPoolCodec uncoded = new BitmapPoolCodec();
      uncodedTransform = uncoded;
      BitmapPoolCodec instanceV = new BitmapPoolCodec();
      unusedInstanceV = instanceV;
      BitmapPoolCodec instanceW = new BitmapPoolCodec();
      unusedInstanceW = instanceW;
      BitmapPoolCodec instanceX = new BitmapPoolCodec();
      unusedInstanceX = instanceX;
      BitmapPoolCodec instanceY = new BitmapPoolCodec();
      unusedInstanceY = instanceY;
      BitmapPoolCodec instanceZ = new BitmapPoolCodec();
      unusedInstanceZ = instanceZ;
   }

   public BitmapPoolCodec() {
   }

   /**
    * Both arguments are ignored, so this builds the same stateless object as the no-argument
    * constructor.
    */
   public BitmapPoolCodec(int[] values, ValueAnimator animator) {
   }

   // Clamps the requested capacity to the range 4096..1048576 bytes.
   public static PooledWritableBuffer createBytePool(int sizeHint) {
      // Example: a hint of 100 becomes 4096, a hint of 2,000,000 becomes 1048576, and 65536 passes
      // through unchanged.
      int size = Math.min(1048576, Math.max(4096, sizeHint));
      return new PooledWritableBuffer(new DataBuffer(), size);
   }

   @Override
   public void release(Bitmap bitmap) {
      // Nothing is kept for reuse: the bitmap is recycled at once and must not be drawn or read
      // afterwards.
      bitmap.recycle();
   }

   @Override
   public Bitmap create(int width, int height, Bitmap.Config config) {
      // Always allocates a new bitmap, so create and createUnpooled behave the same here.
      return Bitmap.createBitmap(width, height, config);
   }

   @Override
   public Object wrap(SettingsHostActivity container) {
      return Registrar._lambda$getComponents$0$Registrar(container);
   }

   @Override
   public Bitmap createUnpooled(int width, int height, Bitmap.Config config) {
      return Bitmap.createBitmap(width, height, config);
   }

   @Override
   public void trim(int level) {
   }

   @Override
   public void clear() {
   }

   @Override
   public Object transform(Object value) {
      // Any value that is not an HttpBody fails here with ClassCastException before anything is
      // read.
      HttpBody body = (HttpBody)value;

      try {
         DataBuffer buffer = new DataBuffer();
         // Reads the whole source into memory, so a large body is held in full by the returned
         // object.
         body.source().readAll(buffer);
         ContentType contentType = body.contentType();
         // The length is taken from the original body's header value, not from the number of bytes
         // actually read.
         long length = body.contentLength();
         return new BufferedHttpBody(contentType, length, buffer);
      } finally {
         // Runs even when reading throws, so the original body is always closed; the returned body
         // depends only on the in-memory buffer.
         body.close();
      }
   }

   // Percent-encodes every byte outside printable ASCII, and '%' itself.
   @Override
   public byte[] encode(Serializable value) {
      byte[] bytes = ((String)value).getBytes(SoundSelectionListener.TEXT_CHARSET);
      // The first loop only scans; when no byte needs escaping it falls through to return the
      // getBytes array as it is, with no second allocation.
      int index = 0;

      while(index < bytes.length) {
         int current = bytes[index];
         boolean escape;
         // Java bytes are signed, so every byte from 128 to 255 reads as negative and falls under
         // the first test, which escapes every non-ASCII byte.
         if (current < 32 || current >= 126 || current == '%') {
            escape = true;
         } else {
            escape = false;
         }

         if (!escape) {
            ++index;
         } else {
            // Sized for the worst case: the unescaped prefix plus three bytes for every remaining
            // byte. Example: four bytes whose first escape is at index 2 give 2 + 2*3 = 8.
            byte[] escaped = new byte[index + (bytes.length - index) * 3];
            if (index != 0) {
               System.arraycopy(bytes, 0, escaped, 0, index);
            }

            // The second loop restarts at the first byte that needs escaping; out is the write
            // position and moves ahead of index as escapes are added.
            int out = index;

            for(index = out; index < bytes.length; ++index) {
               current = bytes[index];
               if (current < 32 || current >= 126 || current == '%') {
                  escape = true;
               } else {
                  escape = false;
               }

               if (escape) {
                  escaped[out] = (byte)37;
                  byte[] digits = hexDigits;
                  // Masking after the shift undoes sign extension. Example: byte 0xC3 is -61; -61
                  // >> 4 is -4, and -4 & 15 is 12; -61 & 15 is 3, so table entries 12 and 3 are
                  // written.
                  escaped[out + 1] = digits[current >> 4 & 15];
                  escaped[out + 2] = digits[current & 15];
                  out += 3;
               } else {
                  escaped[out] = (byte)current;
                  ++out;
               }
            }

            // Trims the unused tail. Example: an escaped byte followed by one plain byte fills 3 +
            // 1 = 4 of the 0 + 2*3 = 6 reserved slots, so a 4-byte array is returned.
            return Arrays.copyOf(escaped, out);
         }
      }

      return bytes;
   }

   /**
    * Maps each report model type and its Value counterpart to the same shared encoder INSTANCE, so
    * 26 pairs give 52 registrations; either class of a pair then encodes the same way. The
    * registry must be a JsonEncoderBuilder or the cast throws ClassCastException.
    */
   public void registerTypeAdapters(EncoderRegistry registry) {
      ReportEncoder reportEncoder = ReportEncoder.INSTANCE;
      JsonEncoderBuilder builder = (JsonEncoderBuilder)registry;
      builder.registerEncoder(Report.class, reportEncoder);
      builder.registerEncoder(ReportValue.class, reportEncoder);
      Class modelClass = Session.class;
      SessionEncoder sessionEncoder = SessionEncoder.INSTANCE;
      builder.registerEncoder(modelClass, sessionEncoder);
      builder.registerEncoder(SessionValue.class, sessionEncoder);
      modelClass = SessionApplication.class;
      SessionApplicationEncoder sessionApplicationEncoder = SessionApplicationEncoder.INSTANCE;
      builder.registerEncoder(modelClass, sessionApplicationEncoder);
      builder.registerEncoder(SessionApplicationValue.class, sessionApplicationEncoder);
      modelClass = Organization.class;
      OrganizationEncoder organizationEncoder = OrganizationEncoder.INSTANCE;
      builder.registerEncoder(modelClass, organizationEncoder);
      builder.registerEncoder(OrganizationValue.class, organizationEncoder);
      modelClass = ReportUser.class;
      ReportUserEncoder reportUserEncoder = ReportUserEncoder.INSTANCE;
      builder.registerEncoder(modelClass, reportUserEncoder);
      builder.registerEncoder(ReportUserValue.class, reportUserEncoder);
      modelClass = OperatingSystem.class;
      OperatingSystemEncoder operatingSystemEncoder = OperatingSystemEncoder.INSTANCE;
      builder.registerEncoder(modelClass, operatingSystemEncoder);
      builder.registerEncoder(OperatingSystemValue.class, operatingSystemEncoder);
      modelClass = DeviceInfo.class;
      DeviceInfoEncoder deviceInfoEncoder = DeviceInfoEncoder.INSTANCE;
      builder.registerEncoder(modelClass, deviceInfoEncoder);
      builder.registerEncoder(DeviceInfoValue.class, deviceInfoEncoder);
      modelClass = Event.class;
      EventEncoder eventEncoder = EventEncoder.INSTANCE;
      builder.registerEncoder(modelClass, eventEncoder);
      builder.registerEncoder(EventValue.class, eventEncoder);
      modelClass = EventApplication.class;
      EventApplicationEncoder eventApplicationEncoder = EventApplicationEncoder.INSTANCE;
      builder.registerEncoder(modelClass, eventApplicationEncoder);
      builder.registerEncoder(EventApplicationValue.class, eventApplicationEncoder);
      modelClass = Execution.class;
      ExecutionEncoder executionEncoder = ExecutionEncoder.INSTANCE;
      builder.registerEncoder(modelClass, executionEncoder);
      builder.registerEncoder(ExecutionValue.class, executionEncoder);
      modelClass = ThreadRecord.class;
      ThreadRecordEncoder threadRecordEncoder = ThreadRecordEncoder.INSTANCE;
      builder.registerEncoder(modelClass, threadRecordEncoder);
      builder.registerEncoder(ThreadRecordValue.class, threadRecordEncoder);
      modelClass = StackFrame.class;
      StackFrameEncoder stackFrameEncoder = StackFrameEncoder.INSTANCE;
      builder.registerEncoder(modelClass, stackFrameEncoder);
      builder.registerEncoder(StackFrameValue.class, stackFrameEncoder);
      modelClass = ExceptionRecord.class;
      ExceptionRecordEncoder exceptionRecordEncoder = ExceptionRecordEncoder.INSTANCE;
      builder.registerEncoder(modelClass, exceptionRecordEncoder);
      builder.registerEncoder(ExceptionRecordValue.class, exceptionRecordEncoder);
      modelClass = ExitInfo.class;
      ExitInfoEncoder exitInfoEncoder = ExitInfoEncoder.INSTANCE;
      builder.registerEncoder(modelClass, exitInfoEncoder);
      builder.registerEncoder(ExitInfoValue.class, exitInfoEncoder);
      modelClass = BuildIdMapping.class;
      BuildIdMappingEncoder buildIdMappingEncoder = BuildIdMappingEncoder.INSTANCE;
      builder.registerEncoder(modelClass, buildIdMappingEncoder);
      builder.registerEncoder(BuildIdMappingValue.class, buildIdMappingEncoder);
      modelClass = SignalRecord.class;
      SignalRecordEncoder signalRecordEncoder = SignalRecordEncoder.INSTANCE;
      builder.registerEncoder(modelClass, signalRecordEncoder);
      builder.registerEncoder(SignalRecordValue.class, signalRecordEncoder);
      modelClass = BinaryImage.class;
      BinaryImageEncoder binaryImageEncoder = BinaryImageEncoder.INSTANCE;
      builder.registerEncoder(modelClass, binaryImageEncoder);
      builder.registerEncoder(BinaryImageValue.class, binaryImageEncoder);
      modelClass = CustomAttribute.class;
      CustomAttributeEncoder customAttributeEncoder = CustomAttributeEncoder.INSTANCE;
      builder.registerEncoder(modelClass, customAttributeEncoder);
      builder.registerEncoder(CustomAttributeValue.class, customAttributeEncoder);
      modelClass = EventDevice.class;
      EventDeviceEncoder eventDeviceEncoder = EventDeviceEncoder.INSTANCE;
      builder.registerEncoder(modelClass, eventDeviceEncoder);
      builder.registerEncoder(EventDeviceValue.class, eventDeviceEncoder);
      modelClass = EventLog.class;
      EventLogEncoder eventLogEncoder = EventLogEncoder.INSTANCE;
      builder.registerEncoder(modelClass, eventLogEncoder);
      builder.registerEncoder(EventLogValue.class, eventLogEncoder);
      modelClass = RolloutsState.class;
      RolloutsStateEncoder rolloutsStateEncoder = RolloutsStateEncoder.INSTANCE;
      builder.registerEncoder(modelClass, rolloutsStateEncoder);
      builder.registerEncoder(RolloutsStateValue.class, rolloutsStateEncoder);
      modelClass = RolloutAssignment.class;
      RolloutAssignmentEncoder rolloutAssignmentEncoder = RolloutAssignmentEncoder.INSTANCE;
      builder.registerEncoder(modelClass, rolloutAssignmentEncoder);
      builder.registerEncoder(RolloutAssignmentValue.class, rolloutAssignmentEncoder);
      modelClass = RolloutVariant.class;
      RolloutVariantEncoder rolloutVariantEncoder = RolloutVariantEncoder.INSTANCE;
      builder.registerEncoder(modelClass, rolloutVariantEncoder);
      builder.registerEncoder(RolloutVariantValue.class, rolloutVariantEncoder);
      modelClass = EventMetadata.class;
      EventMetadataEncoder eventMetadataEncoder = EventMetadataEncoder.INSTANCE;
      builder.registerEncoder(modelClass, eventMetadataEncoder);
      builder.registerEncoder(EventMetadataValue.class, eventMetadataEncoder);
      modelClass = FilesPayload.class;
      FilesPayloadEncoder filesPayloadEncoder = FilesPayloadEncoder.INSTANCE;
      builder.registerEncoder(modelClass, filesPayloadEncoder);
      builder.registerEncoder(FilesPayloadValue.class, filesPayloadEncoder);
      modelClass = PayloadFile.class;
      PayloadFileEncoder payloadFileEncoder = PayloadFileEncoder.INSTANCE;
      builder.registerEncoder(modelClass, payloadFileEncoder);
      builder.registerEncoder(PayloadFileValue.class, payloadFileEncoder);
   }

   /**
    * Gives wall-clock time in nanoseconds with only millisecond resolution. Example: 1500 ms
    * becomes 1,500,000,000 ns, and the last six digits are always zero.
    */
   public long nanoTime() {
      return TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis());
   }

   public void applyCardRadius(ErrorReporter reporter, float cornerRadius) {
      // The reporter's drawable must be a RoundRectBackground and its cardView a CardView, or
      // these casts throw.
      RoundRectBackground background = (RoundRectBackground)reporter.drawable;
      boolean useCompatPadding = ((CardView)reporter.cardView).getUseCompatPadding();
      boolean preventCornerOverlap = ((CardView)reporter.cardView).getPreventCornerOverlap();
      // Writes the three values and redraws only when at least one differs, so repeated calls with
      // the same inputs cause no extra invalidation.
      if (cornerRadius != background.cornerRadius || background.compatPadding != useCompatPadding || background.preventOverlap != preventCornerOverlap) {
         background.cornerRadius = cornerRadius;
         background.compatPadding = useCompatPadding;
         background.preventOverlap = preventCornerOverlap;
         background.updatePadding(null);
         background.invalidateSelf();
      }

      // Without compat padding the card gets no padding; the values computed below are used only
      // when it is on.
      if (!((CardView)reporter.cardView).getUseCompatPadding()) {
         reporter.setPadding(0, 0, 0, 0);
      } else {
         background = (RoundRectBackground)reporter.drawable;
         // Holds the corner radius just stored on the background, not a padding value.
         float padding = background.cornerRadius;
         float baseRadius = background.baseRadius;
         float horizontal;
         if (((CardView)reporter.cardView).getPreventCornerOverlap()) {
            // With overlap prevention on, an extra inset of (1 - INSET_RATIO) times baseRadius is
            // added on top of the corner radius.
            horizontal = (float)((double)padding + (1.0D - ShadowMetrics.INSET_RATIO) * (double)baseRadius);
         } else {
            int shadowOffset = ShadowMetrics.SHADOW_OFFSET;
            horizontal = padding;
         }

         // Rounds up so fractional padding never truncates, for example 4.2 becomes 5.
         int horizontalPadding = (int)Math.ceil((double)horizontal);
         boolean preventOverlap = ((CardView)reporter.cardView).getPreventCornerOverlap();
         // Vertical padding starts from 1.5 times the corner radius. Example: radius 4 with
         // overlap prevention off gives horizontal 4 and vertical 6, so padding (4, 6, 4, 6).
         float scaledPadding = 1.5F * padding;
         float vertical;
         if (preventOverlap) {
            vertical = (float)((double)scaledPadding + (1.0D - ShadowMetrics.INSET_RATIO) * (double)baseRadius);
         } else {
            vertical = scaledPadding;
         }

         int verticalPadding = (int)Math.ceil((double)vertical);
         reporter.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
      }
   }

   // Reverses encode(): "%XX" sequences become bytes again, invalid ones are kept as they are.
   @Override
   public Object decode(byte[] bytes) {
      // Scans first and returns through the fast path at the end unless a byte requires the slower
      // rebuild.
      int index = 0;

      while(true) {
         byte current;
         if (index < bytes.length) {
            current = bytes[index];
            // The && binds tighter than ||, so any control or high byte triggers the rebuild, but
            // a '%' does so only when at least two bytes follow it. Example: "%4" alone stays on
            // the fast path.
            if (current < 32 || current >= 126 || current == '%' && index + 2 < bytes.length) {
               // The output never exceeds the input length, because each step writes one byte and
               // consumes at least one.
               ByteBuffer buffer = ByteBuffer.allocate(bytes.length);
               int position = 0;

               while(position < bytes.length) {
                  // A '%' with fewer than two bytes after it is copied as a literal byte.
                  if (bytes[position] != '%' || position + 2 >= bytes.length) {
                     buffer.put(bytes[position]);
                     ++position;
                     continue;
                  }

                  try {
                     // Parses the two bytes after '%' as a base-16 number, read through
                     // HEX_CHARSET.
                     int decoded = Integer.parseInt(new String(bytes, position + 1, 2, SoundSelectionListener.HEX_CHARSET), 16);
                     // Results up to 255 wrap when cast; "%C3" parses to 195 and is stored as the
                     // byte -61, the same byte encode started from.
                     buffer.put((byte)decoded);
                     position += 3;
                  } catch (NumberFormatException e) {
                     // On a parse failure only the '%' is copied, so the two bytes after it are
                     // examined again as ordinary input.
                     buffer.put(bytes[position]);
                     ++position;
                  }
               }

               // Decodes the rebuilt bytes with TEXT_CHARSET, the same charset encode used to
               // produce them.
               return new String(buffer.array(), 0, buffer.position(), SoundSelectionListener.TEXT_CHARSET);
            }

            ++index;
            continue;
         }

         // The String(byte[], int) constructor with 0 turns each byte into one char of the same
         // low eight bits, without going through a charset.
         return new String(bytes, 0);
      }
   }

   @Override
   public Task then(Object result) {
      // A null result is allowed and passes through as null.
      BaseBundle bundle = (Bundle)result;
      int flags = RpcDefaults.FLAGS;
      boolean fromMessenger;
      // The null check comes first, so containsKey is never called on a null bundle.
      if (bundle != null && bundle.containsKey("google.messenger")) {
         fromMessenger = true;
      } else {
         fromMessenger = false;
      }

      if (fromMessenger) {
         // A bundle holding the "google.messenger" key is replaced by null, so callers receive
         // either null or a bundle without that key.
         bundle = null;
      }

      // The returned task is already completed with that value.
      return Tasks.forResult(bundle);
   }

   @Override
   public Object then(Task task) {
      return null;
   }
}

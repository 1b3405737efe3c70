/*
 * Multipurpose adapter whose behavior is selected by the int type fixed at construction, with
 * target holding the object that behavior works on. Interface methods cast target to the class
 * their behavior expects, so each method assumes the holder was built for its purpose. The font
 * methods form one path: createTypeface and createFromFontInfo choose an entry through pickBest,
 * then a scratch file is filled and loaded as a Typeface. The int constructor builds the target
 * itself for several types, while the other constructors store a supplied object.
 */
package app.libversion;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.w_2;
import androidx.appcompat.widget.z1_2;
import androidx.work.multiprocess.RemoteListenableWorker;

import accessibility.NodeInfo;
import accessibility.ProviderBridge;
import accessibility.ProviderBridgeApi26;

import ads.AdResult;

import app.dispatch2.HostLogger;
import app.dispatch2.ServiceHost;
import app.dispatch2.ServiceState;
import app.welridex.ParcelCodec;

import binding.BoundConnection;
import binding.ServiceBinder;

import checks.Preconditions;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.common.api.internal.u;
import com.google.android.gms.common.internal.x_2;
import com.google.android.gms.internal.ads.zzapl;
import com.google.android.gms.internal.ads.zzapq;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzdff;
import com.google.android.gms.internal.ads.zzgcf;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.internal.location.zzbe;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.tasks.TaskCompletionSource;

import font.FontFamilyResource;
import font.FontFileEntry;

import fragments.FragmentListener;
import fragments.HostedFragment;

import functions.Mapper;

import hooks.Hook;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import lambdas.FontInfoMatcher;

import location.LocationQuery;
import location.TaskCompletionCallback;

import matchers.FamilyMatcher;

import menu.MenuCallback;
import menu.PopupMenuBuilder;

import model.AssetFetcherFactory;
import model.AssetUriLoader;
import model.ByteArrayConverter;
import model.LoaderFactory;
import model.ModelLoader;
import model.MultiLoaderFactory;
import model.UriFetcherFactory;
import model.UriLoader;

import parcels.ParcelableResult;

import provider.FontInfo;

import sources.SourceHandle;

import telemetry.LoggingClient;
import telemetry.LoggingService;

import threads.TaskThread;

import typeface.StyleExtractor;
import typeface.TypefaceHelper;

import work.WorkLogger;
import work.WorkerResult;

import wrapped.WrappedValue;

public class WrapperHolder implements
        MenuCallback,
        Mapper,
        ActivityResultCallback,
        LoaderFactory,
        AssetFetcherFactory,
        ByteArrayConverter,
        UriFetcherFactory,
        FragmentListener,
        Hook,
        zzapl,
        zzgcf,
        u {

    public static volatile WrapperHolder instance;

    /**
     * Selects the branch in accept, createFetcher, toString and the int constructor; the other
     * methods ignore it.
     */
    public final int type;
    /**
     * Its class depends on the type, for example a Set, a ConcurrentHashMap, a ContentResolver or
     * an AssetManager. It is mutable and is read directly by callers such as LibraryVersionSet.
     */
    public Object target;

    public WrapperHolder() {
        // The no-argument form leaves target null until it is assigned directly.
        this.type = 12;
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    /**
     * Type 25 passes a parcel from service.zaa() and the x_2 target to zac.zac, sends the parcel
     * through zad with code 1 and completes the task with null without waiting for a reply. Every
     * other type issues a location query through zzu and leaves completion to
     * TaskCompletionCallback.
     */
    @Override
    public final void accept(Object obj, Object obj2) {
        switch (this.type) {
            case 25:
              LoggingClient client = (LoggingClient) obj;
              TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
              LoggingService service = (LoggingService) client.getService();
              x_2 data = (x_2) this.target;
              Parcel parcel = service.zaa();
              zac.zac(parcel, data);
              service.zad(1, parcel);
              taskCompletionSource.setResult(null);
              return;
            default:
                zzbe zzbeVar = (zzbe) obj;
                zzbeVar.zzu(new LocationQuery(Long.MAX_VALUE, 0, false), new TaskCompletionCallback((TaskCompletionSource) obj2));
                return;
        }
    }

    /**
     * Decodes the bytes as a ParcelableResult and unbinds the worker's service before returning
     * the decoded result.
     */
    @Override
    public final Object apply(Object obj) {
        return cleanupService((byte[]) obj);
    }

    @Override
    public final void onActivityResult(Object obj) {
        ProxyBillingActivity proxyBillingActivity = (ProxyBillingActivity) this.target;
        ActivityResult result = (ActivityResult) obj;
        proxyBillingActivity.getClass();
        Intent intent = result.b;
        // zzc is the code zzb.zzc reads from the returned intent; it is forwarded to the receiver
        // along with the intent extras when a receiver is set.
        int zzc = zzb.zzc(intent, "ProxyBillingActivity");
        ResultReceiver resultReceiver = proxyBillingActivity.d;
        if (resultReceiver != null) {
            resultReceiver.send(zzc, intent == null ? null : intent.getExtras());
        }
        int resultCode = result.a;
        // Logs unless the activity returned -1 with code 0; in every case the activity is finished
        // afterwards.
        if (resultCode != -1 || zzc != 0) {
            StringBuilder sb = new StringBuilder(String.valueOf(resultCode).length() + 85);
            sb.append("Alternative billing only dialog finished with resultCode ");
            sb.append(resultCode);
            sb.append(" and billing's responseCode: ");
            sb.append(zzc);
            zzb.zzk("ProxyBillingActivity", sb.toString());
        }
        proxyBillingActivity.finish();
    }

    public final WorkerResult cleanupService(byte[] bArr) {
        ParcelableResult parcelableResult = (ParcelableResult) ParcelCodec.unmarshall((byte[]) bArr, ParcelableResult.CREATOR);
        WorkLogger.get().debug(RemoteListenableWorker.f, "Cleaning up", new Throwable[0]);
        ServiceBinder binder = ((RemoteListenableWorker) this.target).d;
        // Checking and clearing connection under binder.lock means a second cleanup finds null and
        // does not unbind again.
        synchronized (binder.lock) {
            BoundConnection connection = binder.connection;
            if (connection != null) {
                binder.context.unbindService(connection);
                binder.connection = null;
            }
        }
        return parcelableResult.result;
    }

    @Override
    public final Object toInputStream(byte[] bArr) {
        return new ByteArrayInputStream((byte[]) bArr);
    }

    @Override
    public final ModelLoader createFetcher(MultiLoaderFactory multiLoaderFactory) {
        // Type 14 loads assets through the AssetManager target; any other type loads through
        // UriLoader. Both loaders receive this holder.
        switch (this.type) {
            case 14:
                return new AssetUriLoader(((AssetManager) this.target), this);
            default:
                return new UriLoader(this);
        }
    }

    public NodeInfo findItem(int id) {
        return null;
    }

    @Override
    public final boolean onMenuItemClick2(PopupMenuBuilder builder, MenuItem menuItem) {
        w_2 popup = (w_2) this.target;
        if (((z1_2) popup.f) != null) {
            return ((z1_2) popup.f).onMenuItemClick(menuItem);
        }
        return false;
    }

    public Typeface createTypeface(Context context, FontFamilyResource familyResource, Resources resources, int style) {
        long nativeInstance;
        // pickBest chooses the entry nearest the requested style using FamilyMatcher; an empty
        // entry list gives null here, and so a null Typeface.
        FontFileEntry entry = (FontFileEntry) pickBest(familyResource.entries, style, new FamilyMatcher(this, 4));
        if (entry == null) {
            return null;
        }
        Typeface typeface = TypefaceHelper.impl.createFromResource(context, resources, entry.resourceId, entry.fileName, style);
        if (typeface != null) {
            // Caches the loaded face under a key built from the resources, resource id, file name
            // and style, with 0 in the fourth slot.
            String cacheKey = TypefaceHelper.createCacheKey(resources, entry.resourceId, entry.fileName, 0, style);
            TypefaceHelper.cache.put(cacheKey, typeface);
        }
        if (typeface != null) {
            try {
                // The native handle is read reflectively from Typeface's private native_instance
                // field; if the field is absent or inaccessible, the handle is treated as 0.
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                nativeInstance = ((Number) declaredField.get(typeface)).longValue();
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
                nativeInstance = 0;
            }
        } else {
            nativeInstance = 0;
        }
        // Only a non-zero handle is recorded, mapping it to the family in the target map that the
        // type 4 constructor creates.
        if (nativeInstance != 0) {
            ((ConcurrentHashMap) this.target).put(Long.valueOf(nativeInstance), familyResource);
        }
        return typeface;
    }

    @Override
    public final void onMenuModeChange(PopupMenuBuilder builder) {
    }

    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        InputStream inputStream = null;
        // An empty array returns null before pickBest runs; pickBest would also return null for
        // it.
        if (fonts.length < 1) {
            return null;
        }
        FontInfo bestFont = findBestFont(style, fonts);
        try {
            inputStream = context.getContentResolver().openInputStream(bestFont.uri);
            return createFromStream(context, inputStream);
        } catch (IOException e) {
            return null;
        } finally {
            // Runs whether the open succeeded or not, so it receives null when openInputStream
            // threw.
            com.bumptech.glide.c_2.a(inputStream);
        }
    }

    @Override
    public final com.bumptech.glide.load.data.j_2 createAssetFetcher(AssetManager assetManager, String str) {
        return new com.bumptech.glide.load.data.j_2(assetManager, str, 0);
    }

    @Override
    public final com.bumptech.glide.load.data.e_2 createUriFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.target, uri, 1);
    }

    public Typeface createFromStream(Context context, InputStream inputStream) {
        // When c_2.v supplies no file, null is returned.
        File file = com.bumptech.glide.c_2.v(context);
        if (file == null) {
            return null;
        }
        try {
            // Typeface.createFromFile is called only when c_2.c returns true; a RuntimeException
            // while loading yields null.
            if (com.bumptech.glide.c_2.c(file, inputStream)) {
                return Typeface.createFromFile(file.getPath());
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            // Deletion is attempted on every exit once the file was obtained, whether loading
            // succeeded, failed or threw.
            file.delete();
        }
    }

    public Typeface createFromResource(Context context, Resources resources, int resourceId, String path, int style) {
        File file = com.bumptech.glide.c_2.v(context);
        if (file == null) {
            return null;
        }
        try {
            // Same sequence as createFromStream, except the file is filled from the resource id
            // through c_2.b.
            if (com.bumptech.glide.c_2.b(file, resources, resourceId)) {
                return Typeface.createFromFile(file.getPath());
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            file.delete();
        }
    }

    public FontInfo findBestFont(int style, FontInfo[] fonts) {
        return (FontInfo) pickBest(fonts, style, new FontInfoMatcher(this, 3));
    }

    public NodeInfo findFont(int id) {
        return null;
    }

    public boolean handleCommand(int id, int action, Bundle bundle) {
        return false;
    }

    public final int size2() {
        return ((androidx.datastore.preferences.protobuf.j_2) this.target).size();
    }

    // Picks the candidate whose weight and italic flag come closest to the requested style.
    public static Object pickBest(Object[] candidates, int style, StyleExtractor extractor) {
        Object chosen;
        int targetWeight;
        boolean matches;
        // Bit 0 of style selects weight 700 instead of 400, and bit 1 requests italic.
        if ((style & 1) == 0) {
            targetWeight = 400;
        } else {
            targetWeight = 700;
        }
        boolean italic = (style & 2) != 0;
        Object best = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object candidate : candidates) {
            // The weight gap is doubled and an italic mismatch adds 1, so any weight difference
            // outweighs italic. For style 3 (700, italic), a 700 upright candidate scores 1 and a
            // 400 italic candidate scores 600.
            int distance = Math.abs(extractor.getWeight(candidate) - targetWeight) * 2;
            if (extractor.isItalic(candidate) != italic) {
                matches = false;
            } else {
                matches = true;
            }
            int score = distance + (matches ? 0 : 1);
            // The strict comparison keeps the earliest candidate on ties; an empty array leaves
            // best null.
            if (best == null || bestScore > score) {
                chosen = candidate;
                bestScore = score;
            } else {
                chosen = best;
            }
            best = chosen;
        }
        return best;
    }

    public final boolean isLoggable() {
        boolean loggable;
        // True only when the host has no identifier and its logger accepts level 3;
        // checkInitialized runs on the logger before it is queried.
        if (TextUtils.isEmpty(((ServiceHost) this.target).identifier)) {
            HostLogger logger = ((ServiceHost) this.target).logger;
            ServiceHost.checkInitialized(logger);
            if (logger.isLoggable(3)) {
                loggable = true;
            } else {
                loggable = false;
            }
        } else {
            loggable = false;
        }
        return loggable;
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 17:
                return super.toString() + "{fragment=" + ((HostedFragment) this.target) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final void zza(zzapq zzapqVar) {
        ((zzbzt) this.target).zzd(zzapqVar);
    }

    @Override
    public final void zzb(Object obj) {
        ((zzdff) this.target).zza((AdResult) obj);
    }

    public WrapperHolder(int type) {
        this.type = type;
        // Types 4, 6, 10 and 19 set their own target, and 18 leaves the default null. Every other
        // type starts with an empty HashSet, the kind of set LibraryVersionSet synchronizes on and
        // formats.
        switch (type) {
            case 4:
                this.target = new ConcurrentHashMap();
                return;
            case 6:
                // The bridge class is chosen by SDK level, with 26 and above getting
                // ProviderBridgeApi26; both receive this holder.
                if (Build.VERSION.SDK_INT >= 26) {
                    this.target = new ProviderBridgeApi26(this);
                } else {
                    this.target = new ProviderBridge(this);
                }
                return;
            case 10:
                this.target = com.bumptech.glide.d_2.k(Looper.getMainLooper());
                return;
            case 18:
                return;
            case 19:
                this.target = null;
                return;
            default:
                this.target = new HashSet();
                return;
        }
    }

    @Override
    public final void zza(Throwable th) {
        ((zzdff) this.target).zzb(th.getMessage());
    }

    @Override
    public final boolean zza(String str) {
        // The thread is started and true is returned at once, without waiting for the thread to
        // run.
        new TaskThread(2, str).start();
        return true;
    }

    public WrapperHolder(SourceHandle sourceHandle) {
        this.type = 27;
        // The SourceHandle and ServiceState constructors pass their argument to
        // Preconditions.checkNotNull before storing it; the ServiceHost and generic constructors
        // store whatever they are given.
        Preconditions.checkNotNull(sourceHandle);
        this.target = (SourceHandle) sourceHandle;
    }

    public WrapperHolder(WrappedValue value) {
        this.type = 3;
        this.target = value;
    }

    /**
     * Stores obj as target for any type, skipping the type-specific setup the int constructor
     * performs.
     */
    public WrapperHolder(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    public WrapperHolder(ServiceState serviceState) {
        this.type = 28;
        Preconditions.checkNotNull(serviceState);
        this.target = serviceState;
    }

    public WrapperHolder(ServiceHost serviceHost) {
        this.type = 29;
        this.target = serviceHost;
    }
}

/*
 * Implements many unrelated callback interfaces in one class: type picks the branch in the methods
 * that switch on it, and target holds the object that most methods cast and delegate to. The
 * constructors set both fields; the general one takes any target, while the others create a
 * HashSet, a Stack, a FileOpener, a quirk entry or a SettingsClient, or keep an initializer array.
 * Callers must pair each method with a matching type and target, because the casts are unchecked
 * and a mismatch ends in a ClassCastException.
 */
package app.disk;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.t0_2;
import androidx.lifecycle.w0;
import androidx.profileinstaller.ProfileInstallReceiver;

import accessibility.AccessibilityCommand;

import ads.AdsLogger;

import app.store.TextBuilder;

import bytes.ByteString;
import bytes.RopeByteString;

import kotlin.support.Intrinsics;

import com.bumptech.glide.load.data.k_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import z7.ListenableFuture;

import coordinator.ChildLayoutParams;

import coroutines.ContinuationImpl;

import descriptors.ClassDescriptor;
import descriptors.ClassifierDescriptor;

import diagnostics.DiagnosticsCallback;

import encoders.Encoder;
import encoders.Options;

import functions.Function;

import futures.AsyncFunction;
import futures.FutureCallback;
import futures.Futures;

import graph.Neighbors;

import holders.Holder;

import http.Call;
import http.Callback;
import http.Response;

import ioutil.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Stack;
import java.util.WeakHashMap;

import kotlin.Result;

import listeners.LifecycleListener;

import loaders.AssetFetcherFactory;
import loaders.DelegatingModelLoader;
import loaders.FileModelLoader;
import loaders.FileOpener;
import loaders.ModelLoader;
import loaders.ModelLoaderFactory;
import loaders.MultiModelLoaderFactory;
import loaders.UriFetcherFactory;
import loaders.UriModelLoader;

import model.AppData;
import model.Settings;

import net.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

import parsing.SettingsParser;

import pool.ArrayPool;

import providers.Provider;

import quirks.QuirkEntry;
import quirks.QuirkRegistry;

import remote.SettingsClient;

import results.ResultUtils;

import session.SessionController;
import session.SessionHandle;

import sheet.EdgeToEdgeCallback;

import types.KotlinType;

import util.SettingsHelper;

import viewcompat.OnApplyWindowInsetsListener;
import viewcompat.ViewCompat;
import viewcompat.WindowInsetsCompat;
import viewcompat.WindowInsetsImpl;

import viewmodel.CreationExtras;
import viewmodel.ViewModelInitializer;

import work.PendingWork;

/** Multi-purpose callback whose behaviour is selected by {@code type}.
 */
public final class TaskHandler implements LifecycleListener, OnApplyWindowInsetsListener, Callback, AsyncFunction, w0, DiagnosticsCallback, SuccessContinuation, Provider, Neighbors, FutureCallback, ModelLoaderFactory, AssetFetcherFactory, Encoder, UriFetcherFactory, AccessibilityCommand, com.google.android.material.internal.a_2 {
	/**
	 * Chooses the branch in build, onApplyWindowInsets, onSuccess and onError, and in the int
	 * constructor it decides which target object is created.
	 */
	public final int type;
	/**
	 * The object each behaviour works on; its expected class depends on the method called and on
	 * type.
	 */
	public Object target;
	
	public TaskHandler(Object object, int i) {
		type=i;
		target=object;
	}
	
	private final void ignoreError(Throwable throwable){
	}
	
	@Override
	public com.bumptech.glide.load.data.e_2 buildAssetFetcher(AssetManager assetManager,String string) {
		// Uses no state of this handler and builds the fetcher only from the given manager and
		// path.
		return new k_2(assetManager,string,0);
	}
	
	@Override
	public void onStart() {
		// A null target is skipped, so a handler built with no listener, as type 19 is, ignores
		// lifecycle events.
		LifecycleListener listener=(LifecycleListener)target;
		if(listener!=null)
			listener.onStart();
	}
	
	@Override
	public void onFailure(Call call,Throwable throwable) {
		// Resumes the suspended continuation with a Result failure, so the waiting caller receives
		// the throwable; a null call is rejected first.
		Intrinsics.checkParameterIsNotNull(call,"call");
		Result.Failure failure=ResultUtils.createFailure(throwable);
		((ContinuationImpl)target).resumeWith(failure);
	}
	
	@Override
	public void onStop() {
		LifecycleListener listener=(LifecycleListener)target;
		if(listener!=null)
			listener.onStop();
	}
	
	@Override
	public ModelLoader build(MultiModelLoaderFactory factory) {
		// Type 22 gets a Uri-to-InputStream loader from the factory and wraps it with target as
		// Resources; 20 wraps target as an AssetManager and passes this handler; 21 wraps target
		// as a FileOpener; any other type passes this handler to a UriModelLoader.
		switch(type){
			case 22:{
				ModelLoader loader=factory.getLoader(Uri.class,InputStream.class);
				return new DelegatingModelLoader((Resources) target,loader);
			}
			case 20:{
				return new DelegatingModelLoader((AssetManager)target,this,0);
			}
			case 21:{
				return new FileModelLoader((FileOpener)target,1);
			}
			default:{
				return new UriModelLoader(this);
			}
		}
	}
	
	@Override
	public void onResultReceived(int i,Serializable serializable) {
		// Every code, with or without a payload, is passed to the receiver as its result code.
		if(i==6||i==7||i==8) {
			// Codes 6 to 8 carry a Throwable
			Throwable error=(Throwable)serializable;
		}
		((ProfileInstallReceiver) target).setResultCode(i);
	}
	
	@Override
	public ListenableFuture apply(Object object) {
		// The function runs synchronously and its value goes into an already completed future, so
		// an exception from apply is thrown to the caller rather than failing the future.
		return Futures.immediateFuture(((Function)target).apply(object));
	}
	
	@Override
	public Iterable getNeighbors(Object object) {
		// Only class descriptors may be passed; the neighbours are the supertypes that resolve to
		// class descriptors, mapped through target.
		ClassifierDescriptor descriptor=(ClassDescriptor)object;
		kotlin.reflect.jvm.internal.impl.builtins.jvm.e_2 mapper=(kotlin.reflect.jvm.internal.impl.builtins.jvm.e_2)target;
		Intrinsics.checkNotNullParameter(mapper,"this$0");
		
		// Each supertype's declaration is replaced by its original. Supertypes with no
		// declaration, a non-class original or a null mapping are skipped, so the list can be
		// shorter than the supertypes or empty.
		Collection collection=descriptor.getTypeConstructor().getSupertypes();
		Intrinsics.checkNotNullExpressionValue(collection,"it.typeConstructor.supertypes");
		
		ArrayList list=new ArrayList<>();
		for(KotlinType supertype:(Iterable<KotlinType>)collection) {
			ClassifierDescriptor declaration=supertype.getConstructor().getDeclarationDescriptor();
			kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.e_2 lazyDescriptor=null;
			ClassifierDescriptor original;
			if(declaration!=null)
				original=declaration.getOriginal();
			else
				original=null;
			
			ClassDescriptor classDescriptor;
			if(original instanceof ClassDescriptor)
				classDescriptor=(ClassDescriptor)original;
			else
				classDescriptor=null;
			
			if(classDescriptor!=null)
				lazyDescriptor=mapper.f(classDescriptor);
			
			if(lazyDescriptor!=null)
				list.add(lazyDescriptor);
		}
		
		return list;
	}
	
	@Override
	public com.bumptech.glide.load.data.e_2 buildUriFetcher(Uri uri) {
		return new com.bumptech.glide.load.data.a_2((ContentResolver)target,uri,1);
	}
	
	@Override
	public t0_2 create(Class klass){
		Intrinsics.checkNotNullParameter(klass,"modelClass");
		throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
	}
	
	/** Pushes a piece onto the balancing stack, merging smaller pieces into ropes as needed.*/
	public void pushSegment(ByteString segment) {
		// For a balanced piece, the size class comes from MIN_LENGTH_BY_DEPTH: a failed binary
		// search is turned into the index of the largest entry below the size. With a table {1, 2,
		// 3, 5, 8} and size 4, the search returns -4, the steps give index 2 (value 3), and minLen
		// becomes 5.
		if (segment.isBalanced()) {
			int size = segment.size();
			int[] intArray = RopeByteString.MIN_LENGTH_BY_DEPTH;
			int binarySearchIndex = Arrays.binarySearch(intArray, size);
			if (binarySearchIndex < 0) {
				int n = binarySearchIndex + 1;
				int length = -n;
				binarySearchIndex = length - 1;
			}
			int minLen = intArray[binarySearchIndex + 1];
			Stack stack = (Stack) target;
			// When the top of the stack is shorter than minLen, the short pieces are joined first
			// and then combined with the segment, so no short piece stays below a longer one;
			// otherwise the segment is pushed as is.
			if (!stack.isEmpty() && ((ByteString) stack.peek()).size() < minLen) {
				int threshold2 = intArray[binarySearchIndex];
				ByteString tree = (ByteString) stack.pop();
				// Each piece popped here is placed to the left of the tree built so far, which
				// keeps the bytes in their original order.
				while (!stack.isEmpty() && ((ByteString) stack.peek()).size() < threshold2) {
					ByteString left = (ByteString) stack.pop();
					tree = new RopeByteString(left, tree);
				}
				RopeByteString rope = new RopeByteString(tree, segment);
				// The combined rope keeps absorbing stack entries while the top is shorter than
				// the bound for the rope's new total length, and it stops at the first top that is
				// at least that long.
				while (!stack.isEmpty()) {
					int[] intArray2 = RopeByteString.MIN_LENGTH_BY_DEPTH;
					int depthIndex = Arrays.binarySearch(intArray2, rope.totalLength);
					if (depthIndex < 0) {
						int insertion = depthIndex + 1;
						int negated = -insertion;
						depthIndex = negated - 1;
					}
					int nextIndex = depthIndex + 1;
					int threshold = intArray2[nextIndex];
					if (((ByteString) stack.peek()).size() >= threshold) {
						break;
					}
					ByteString left = (ByteString) stack.pop();
					rope = new RopeByteString(left, rope);
				}
				stack.push(rope);
				return;
			} else {
				stack.push(segment);
				return;
			}
		} else {
			// An unbalanced piece must be a rope; its left half and then its right half are pushed
			// recursively so the bytes stay in sequence, and any other type is rejected.
			if (!(segment instanceof RopeByteString)) {
				String stName = segment.getClass().toString();
				// The capacity covers the 49-character message prefix plus the class name.
				int capacity = stName.length() + 49;
				String messageString = androidx.activity.g_2.p(new StringBuilder(capacity),
						"Has a new type of ByteString been created? Found ", stName);
				throw new IllegalArgumentException(messageString);
			}
			RopeByteString rope = (RopeByteString) segment;
			segment = rope.left;
			pushSegment(segment);
			segment = rope.right;
			pushSegment(segment);
		}
	}
	
	/**
	 * @param view The child view.
	 */
	@Override
	public boolean perform(View view) {
		// Only when the behaviour's check accepts the view is the view moved a full width sideways
		// and made fully transparent; otherwise nothing changes and false is returned.
		SwipeDismissBehavior swipeDismissBehavior=(SwipeDismissBehavior)target;
		boolean canSwipe=swipeDismissBehavior.w(view);
		int rtl=0;
		if(canSwipe){
			WeakHashMap weakHashMap=ViewCompat.viewMap;
			if(view.getLayoutDirection()==1)
				rtl=1;
			int direction=swipeDismissBehavior.L;
			// With direction 0 in a right-to-left layout, or direction 1 in a left-to-right one, a
			// 300-pixel-wide view moves by -300; any other pairing moves it by +300.
			view.offsetLeftAndRight(direction==0&&rtl!=0||direction==1&&rtl==0 ? -view.getWidth() : view.getWidth());
			view.setAlpha(0.0f);
			return true;
		}
		return false;
	}
	
	@Override
	public void onResponse(Call call,Response response) {
		// Resumes the waiting continuation with the response itself; a null call is rejected
		// first.
		Intrinsics.checkParameterIsNotNull(call,"call");
		((ContinuationImpl)target).resumeWith(response);
	}
	
	@Override
	public WindowInsetsCompat onApplyWindowInsets(View view,WindowInsetsCompat insets) {
		switch(type){
			case 4:{
				CoordinatorLayout coordinatorLayout=(CoordinatorLayout)target;
				// Work happens only when the insets differ from the ones stored on the layout, so
				// a repeated identical dispatch skips the child pass and the relayout.
				if(!Objects.equals(coordinatorLayout.V,insets)){
					coordinatorLayout.V=insets;
					int topInset=insets.getSystemWindowInsetTop();
					coordinatorLayout.W=topInset>0;
					// Drawing stays enabled when the top inset is positive or a background is set.
					coordinatorLayout.setWillNotDraw(!coordinatorLayout.W&&coordinatorLayout.getBackground()==null);
					
					WindowInsetsImpl impl = insets.impl;
					if(!impl.isConsumed()){
						// Children that fit system windows and have a behaviour receive the insets
						// in child order. Each behaviour's result feeds the next one, and the loop
						// stops at the first result that is consumed.
						int childCount=coordinatorLayout.getChildCount();
						for(int i=0;i<childCount;i++){
							View childAt=coordinatorLayout.getChildAt(i);
							WeakHashMap weakHashMap2=ViewCompat.viewMap;
							if(childAt.getFitsSystemWindows()){
								ChildLayoutParams layoutParams = (ChildLayoutParams)childAt.getLayoutParams();
								if(layoutParams.behavior!=null){
									insets=layoutParams.behavior.onApplyWindowInsets(coordinatorLayout,childAt,insets);
									if(insets.isConsumed()){
										break;
									}
								}
							}
						}
					}
					coordinatorLayout.requestLayout();
				}
				
				// The insets are returned as the child behaviors left them.
				return insets;
			}
			// The insets are stored only when the toolbar layout fits system windows, null
			// otherwise, and a change triggers a relayout; the returned insets always have their
			// system window insets consumed.
			case 12:{
				CollapsingToolbarLayout collapsingToolbarLayout=(CollapsingToolbarLayout)target;
				WeakHashMap weakHashMap=ViewCompat.viewMap;
				WindowInsetsCompat newInsets=collapsingToolbarLayout.getFitsSystemWindows() ? insets : null;
				if(!Objects.equals(collapsingToolbarLayout.l0,newInsets)){
					collapsingToolbarLayout.l0=newInsets;
					collapsingToolbarLayout.requestLayout();
				}
				
				return insets.impl.consumeSystemWindowInsets();
			}
			// Any earlier edge-to-edge callback from this dialog is removed before a new one built
			// from the current insets is added, so at most one stays registered; the insets are
			// returned unchanged.
			default:{
				BottomSheetDialog bottomSheetDialog=(BottomSheetDialog)target;
				EdgeToEdgeCallback previousCallback=bottomSheetDialog.P;
				if(previousCallback!=null)
					bottomSheetDialog.I.F0.remove(previousCallback);
				bottomSheetDialog.P=new EdgeToEdgeCallback(bottomSheetDialog.L,insets);
				bottomSheetDialog.P.setWindow(bottomSheetDialog.getWindow());
				
				BottomSheetBehavior bottomSheetBehavior=bottomSheetDialog.I;
				EdgeToEdgeCallback currentCallback=bottomSheetDialog.P;
				ArrayList arrayList=bottomSheetBehavior.F0;
				if(!arrayList.contains(currentCallback))
					arrayList.add(currentCallback);
				
				return insets;
			}
		}
	}
	
	@Override
	public void onSuccess(Object object) {
		SessionController controller, current;
		PendingWork pendingWork;
		switch(type){
			// Type 7 ignores the successful result.
			case 7:{
				Void result = (Void)object;
				return;
			}
			default:{
				// The closed check, the busy flag and the capture of the pending work all happen
				// under the lock; submission then runs outside it on that snapshot, and a closed
				// controller returns without submitting.
				List list = (List)object;
				Object lock = ((SessionController)target).lock;
				synchronized(lock) {
					controller = (SessionController)target;
					if(controller.closed)
						return;
					controller.busy=true;
					pendingWork=controller.pendingWork;
				}
				
				try {
					controller.processor.submit(pendingWork);
				}
				catch(Exception exception) {
					synchronized(((SessionController)target).lock) {
						((SessionController)target).pendingWork.abort();
					}
				}
				
				// Busy is cleared whether or not submission failed, and onIdle runs after the lock
				// is released.
				synchronized(((SessionController)target).lock) {
					current=(SessionController)target;
					current.busy=false;
				}
				
				current.onIdle();
				return;
			}
		}
	}
	
	@Override
	public boolean encode(Object object,File file,Options options) {
		InputStream inputStream=(InputStream)object;
		ArrayPool arrayPool=(ArrayPool)target;
		// Borrows a 64 KiB buffer from the pool and copies through it until read returns -1; the
		// finally block returns the buffer to the pool on every path.
		byte[] buffer= (byte[])arrayPool.get(65536,byte[].class);
		boolean success=false;
		OutputStream outputStream=null;
		try {
			outputStream = new FileOutputStream(file);
			while (true) {
				int read = inputStream.read(buffer);
				if (read != -1) {
					outputStream.write(buffer, 0, read);
				} else {
					break;
				}
			}
			// A close that fails inside the try counts as failure; the second close in finally
			// ignores any error.
			outputStream.close();
			success=true;
		} catch (IOException e) {
			Log.isLoggable("StreamEncoder", 3);
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException ignored) {
				}
			}
			arrayPool.put(buffer);
		}
		// True only when every byte was copied and the file closed without an IOException; an
		// IOException gives false instead of being thrown.
		return success;
	}
	
	/**
	 * Requests settings over HTTP; on a JSON response it caches the JSON with an added expires_at,
	 * saves the instance id in shared preferences and publishes the parsed settings. When it
	 * returns normally, the task is already completed with null.
	 */
	@Override
	public Task then(Object object) throws JSONException {
		Void ignored = (Void) object;
		com.google.firebase.crashlytics.internal.settings.a_2 crashlyticsSettings = (com.google.firebase.crashlytics.internal.settings.a_2)target;
		SettingsClient dataCollectionArbiter = crashlyticsSettings.f;
		AppData appData = crashlyticsSettings.b;

		FileWriter writer = null;
		JSONObject jsonObject = null;

		try {
			HashMap requestParameters = SettingsClient.buildQueryParams(appData);

			String baseUrl = (String) dataCollectionArbiter.url;
			HttpRequest httpRequest = new HttpRequest(baseUrl, requestParameters);

			// The fixed headers go in before applyHeaders adds the app-specific ones.
			HashMap headers = (HashMap) httpRequest.headers;
			headers.put("User-Agent", "Crashlytics Android SDK/18.3.2");
			headers.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "<developer-token>");

			SettingsClient.applyHeaders(httpRequest, appData);

			Log.isLoggable("FirebaseCrashlytics", 3);
			requestParameters.toString();
			Log.isLoggable("FirebaseCrashlytics", 2);

			// An IOException from the request is swallowed and leaves jsonObject null, so nothing
			// is cached or published.
			jsonObject = dataCollectionArbiter.handleResponse(httpRequest.execute());
		} catch (IOException ioException) {
		}
		if (jsonObject != null) {
			Holder timeHolder = crashlyticsSettings.c;

			// Settings version 3 uses a different parser
			Settings parsed = (jsonObject.getInt("settings_version") != 3 ? new SettingsParser(29) : new SettingsHelper(29))
					.parse((SettingsHelper) timeHolder.target, jsonObject);

			// The expiry from the parsed settings is written back into the JSON before it is
			// cached to the file.
			long expiresAt = parsed.expiresAt;
			Holder settingsFileWriter = crashlyticsSettings.e;

			Log.isLoggable("FirebaseCrashlytics", 2);

			// A failure while writing the cache file is ignored and the writer is closed quietly,
			// so the settings are still stored and published.
			try {
				jsonObject.put("expires_at", expiresAt);
				File cacheFile = (File) settingsFileWriter.target;
				writer = new FileWriter(cacheFile);
				String payload = jsonObject.toString();
				writer.write(payload);
				writer.flush();
			} catch (Exception writeException) {
			} finally {
				IoUtils.closeQuietly(writer);
			}

			jsonObject.toString();

			Log.isLoggable("FirebaseCrashlytics", 3);

			String appInstanceId = appData.instanceId;
			Context context = crashlyticsSettings.a;

			SharedPreferences prefs =
					context.getSharedPreferences("com.google.firebase.crashlytics", 0);

			// apply saves the instance id asynchronously without blocking this thread.
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("existing_instance_identifier", appInstanceId);
			editor.apply();

			// The settings are stored before the task source completes, so code woken by
			// trySetResult can read them; trySetResult has no effect if the task has already
			// completed.
			crashlyticsSettings.h.set(parsed);
			TaskCompletionSource settingsTaskCompletionSource =
					(TaskCompletionSource) crashlyticsSettings.i.get();

			settingsTaskCompletionSource.trySetResult(parsed);
		}

		return Tasks.forResult(null);
	}
	
	@Override
	public void onError(Throwable throwable) {
		// Type 7 closes the session handle on failure; every other type ignores the error.
		switch(type){
			case 7:{
				SessionHandle handle=(SessionHandle)target;
				handle.close();
				return;
			}
			default:{
				return;
			}
		}
	}
	
	@Override
	public Object get() {
		// Each call creates a new object from the builder's logger and request.
		TextBuilder builder=(TextBuilder)target;
		return new com.bumptech.glide.load.engine.b_2((AdsLogger)builder.logger,(HttpRequest)builder.request);
	}
	
	/**
	 * Type 16 wraps a new SettingsClient created for the given context.
	 */
	public TaskHandler(Context context) {
		type=16;
		SettingsClient client=new SettingsClient(context,12);
		target=client;
	}
	
	/**
	 * Type 10 starts with an empty HashSet, 15 with the empty Stack that pushSegment needs, 19
	 * leaves target null, 21 creates a FileOpener, and any other type takes the quirk entry from
	 * the registry.
	 */
	public TaskHandler(int i) {
		type=i;
		switch(i){
			case 10:{
				target=new HashSet();
				return;
			}
			case 15:{
				target=new Stack();
				return;
			}
			case 19:{
				return;
			}
			case 21:{
				target=new FileOpener(7);
				return;
			}
			default:{
				QuirkEntry entry=(QuirkEntry)QuirkRegistry.INSTANCE.get(QuirkEntry.class);
				target=entry;
				return;
			}
		}
	}
	
	@Override
	public t0_2 create(Class klass,CreationExtras extras) {
		// All initializers are scanned and the last one whose class equals klass decides; if its
		// factory returns something that is not a t0_2, or none matches, an
		// IllegalArgumentException naming the class is thrown.
		ViewModelInitializer[] initializers=(ViewModelInitializer[])target;
		t0_2 viewModel=null;
		for(ViewModelInitializer initializer:initializers) {
			if(Intrinsics.areEqual(initializer.modelClass,klass)) {
				Object object=initializer.factory.invoke(extras);
				if(object instanceof t0_2)
					viewModel=(t0_2)object;
				else
					viewModel=null;
			}
		}
		if(viewModel!=null)
			return viewModel;
		throw new IllegalArgumentException("No initializer set for given class ".concat(klass.getName()));
	}
	
	public TaskHandler(ViewModelInitializer[] initializers) {
		type=9;
		// A null array is rejected here at construction rather than on the first create.
		Intrinsics.checkNotNullParameter(initializers,"initializers");
		target = initializers;
	}
}

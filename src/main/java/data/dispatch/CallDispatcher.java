/*
 * Holds four untyped slots whose meaning is set by the constructor used, and each group of methods
 * reads them in its own way. With the int constructor's default branch it works as an asynchronous
 * call dispatcher: second holds ready calls, third running asynchronous calls and fourth running
 * synchronous ones, while first becomes a lazily made executor. enqueue and finishCall both end in
 * promoteCalls, which moves ready calls into third under the monitor and hands them to the
 * executor after releasing it. The loader constructor collects annotation entries per member
 * signature for c and B, and the other methods read the slots as a database, statement adapters,
 * builder properties or providers.
 */
package data.dispatch;

import android.database.Cursor;
import android.util.SparseArray;

import app.event.User;

import cd.x_2;
import cd.y_2;

import kotlin.support.g_2;

import dd.c_2;
import dd.d_2;

import java.io.InterruptedIOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import jb.l_2;
import jb.n_2;

import k6.i_2;

import od.m0_2;

import q.e_2;
import q.f_2;
import q.s_2;

import qb.b_2;

import u2.h_2;
import u2.q_2;

import y1.o_2;

public final class CallDispatcher implements n_2, o9.a_2 {
    /**
     * Methods cast these slots without checks, so a method called on an instance set up for
     * another role fails with ClassCastException.
     */
    public Object second;
    public Object third;
    public Object fourth;
    public Object first;

    public CallDispatcher(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Synchronized so that concurrent first calls create only one pool. With zero core threads, no
     * upper bound and a SynchronousQueue, each task either takes an idle thread or starts a new
     * one, and idle threads exit after 60 seconds.
     */
    public synchronized ExecutorService getExecutorService() {
        if (first == null) {
            byte[] emptyBytes = d_2.a;
            first = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), new c_2("OkHttp Dispatcher",
                    false));
        }
        return (ThreadPoolExecutor) first;
    }

    public void enqueue(x_2 call) {
        synchronized (this) {
            ((ArrayDeque) second).add(call);

            // Mutate the AsyncCall so that it shares the AtomicInteger of an existing running call to
            // the same host.
            if (!call.M.L) {
                // The call is already in the ready queue, so this search may return the call
                // itself, which leaves its counter unchanged.
                x_2 existingCall = findRunningCall(call.M.K.a.d);
                if (existingCall != null) call.L = existingCall.L;
            }
        }
        // Runs outside the lock; promoteCalls takes the monitor itself.
        promoteCalls();
    }


    // Stores the collected entries under the member signature.
    @Override
    public void c() {
        // Under the loader constructor, second is the list that B fills through the shared loader.
        final Collection collection = (ArrayList) second;
        // An empty list is never stored, so members with no entries get no map key.
        if (!collection.isEmpty()) {
            ((HashMap) ((m0_2) third).K).put((jb.q_2) first, collection);
        }
    }

    @Override
    public l_2 B(b_2 annotationClass, wa.a_2 source) {
        // Passes the same list on every call, so entries gather in it until c stores them.
        return ((kotlin.reflect.jvm.internal.impl.load.kotlin.a_2) ((m0_2) third).J).r(annotationClass, source, (ArrayList) second);
    }


    public void insertAll(Collection<?> entities) {
        final y1.n_2 database = (y1.n_2) first;
        // The order matters: c() opens the batch, o() runs only after every entity is executed,
        // and j() runs even when an insert throws, so a failure skips o().
        database.b();
        database.c();
        try {
            q_2 adapter = (q_2) third;
            d2.e_2 statement = adapter.a();
            try {
                Iterator<?> iterator = entities.iterator();
                while (iterator.hasNext()) {
                    adapter.e(statement, iterator.next());
                    statement.c();
                }
            } finally {
                // The statement goes back to the adapter even when binding or executing throws.
                adapter.d(statement);
            }
            database.o();
        } finally {
            database.j();
        }
    }

    public f_2 buildSurfaceGroup() {
        String missingProperties;
        // Properties first, second and fourth are required; third may stay null. With only second
        // null, the exception reads "Missing required properties: sharedSurfaces".
        if ((s_2) first == null) {
            missingProperties = " surface";
        } else {
            missingProperties = "";
        }
        if ((List) second == null) {
            missingProperties = missingProperties.concat(" sharedSurfaces");
        }
        if ((Integer) fourth == null) {
            missingProperties = e_2.o(missingProperties, " surfaceGroupId");
        }
        if (!missingProperties.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missingProperties));
        }
        return new f_2(
                (s_2) first,
                (List) second,
                (String) third,
                (Integer) fourth);
    }

    /**
     * The call counts toward runningCallCount but is never promoted, since promoteCalls reads only
     * second.
     */
    public synchronized void addToPending(y_2 call) {
        ((ArrayDeque) fourth).add(call);
    }

    public void finishCall(x_2 call) {
        // Releases the per-host slot before removal so the promotion that follows can use it.
        call.L.decrementAndGet();
        removeFinished((ArrayDeque) third, call);
    }

    public void removeFinished(ArrayDeque<?> finishedCalls, Object call) {
        synchronized (this) {
            // The call must be present; removing an unknown call fails fast with AssertionError.
            if (!finishedCalls.remove(call)) throw new AssertionError("Call wasn't in-flight!");

        }
        promoteCalls();
    }

    // True when the descriptor is this one's or is found further up the chain.
    public boolean containsDescriptor(kotlin.reflect.jvm.internal.impl.descriptors.impl.a_2 descriptor) {
        if (!g_2.a((kotlin.reflect.jvm.internal.impl.descriptors.impl.a_2) second, descriptor)) {
            CallDispatcher callDispatcher = (CallDispatcher) first;
            // A null first ends the chain, so a descriptor matched nowhere gives false.
            if (callDispatcher != null ? !callDispatcher.containsDescriptor(descriptor) : true) {
                return false;
            }
        }
        return true;
    }

    public synchronized int runningCallCount() {
        // Counts both asynchronous and synchronous running calls, so it can exceed the 64 limit
        // promoteCalls applies to third alone.
        return ((ArrayDeque) third).size() + ((ArrayDeque) fourth).size();
    }

    /**
     * Promotes eligible calls from the ready queue to the running queue and runs
     * them on the executor service.
     */
    public void promoteCalls() {
        // Calls are gathered under the lock and executed only after it is released.
        List<x_2> executableCalls = new ArrayList<>();

        synchronized (this) {
            for (Iterator<x_2> i = ((ArrayDeque<x_2>) second).iterator(); i.hasNext(); ) {
                x_2 asyncCall = i.next();

                // The global limit stops the scan, while the host limit skips just that call. With
                // 63 running and three ready calls whose hosts already have 5, 2 and 0 calls, the
                // first is skipped and the second promoted; third then holds 64 and the scan stops
                // before the last.
                if (((ArrayDeque) third).size() >= 64) break; // Max capacity.
                if (asyncCall.L.get() >= 5) continue; // Host max capacity.

                i.remove();
                // Raising the shared host counter while still holding the lock keeps a later call
                // to the same host from passing the limit of 5.
                asyncCall.L.incrementAndGet();
                executableCalls.add(asyncCall);
                ((ArrayDeque) third).add(asyncCall);
            }
            runningCallCount();
        }

        for (int i = 0, size = executableCalls.size(); i < size; i++) {
            x_2 asyncCall = executableCalls.get(i);
            ExecutorService executorService = getExecutorService();
            y_2 realCall = asyncCall.M;
            boolean executed = false;

            try {
                ((ThreadPoolExecutor) executorService).execute(asyncCall);
                executed = true;
            } catch (RejectedExecutionException e) {
                InterruptedIOException ioException = new InterruptedIOException("executor rejected");
                ioException.initCause(e);
                // Both failure callbacks receive the same InterruptedIOException, whose cause is
                // the rejection.
                realCall.J.f(ioException);
                asyncCall.K.b(ioException);
            } finally {
                if (!executed) {
                    // A rejected call still holds its host slot and its place in third, so it is
                    // finished through the dispatcher reached from its real call, which also
                    // promotes further calls.
                    realCall.I.I.finishCall(asyncCall);
                }
            }
        }
    }

    /**
     * Not synchronized; it relies on the caller holding the monitor, as enqueue does. Running
     * calls are searched before ready ones, and the first call whose host string equals host wins.
     */
    public x_2 findRunningCall(String host) {
        for (x_2 call : (ArrayDeque<x_2>) third) {
            if (call.M.K.a.d.equals(host)) return call;
        }
        for (x_2 call : (ArrayDeque<x_2>) second) {
            if (call.M.K.a.d.equals(host)) return call;
        }
        return null;
    }

    @Override
    public Object get() {
        // Each get asks all four providers again and builds a new i_2 from their results.
        Executor executor = (Executor) ((o9.a_2) first).get();
        l6.d_2 store = (l6.d_2) ((o9.a_2) second).get();
        k6.c_2 scheduler = (k6.c_2) ((o9.a_2) third).get();
        m6.b_2 guard = (m6.b_2) ((o9.a_2) fourth).get();
        return new i_2(executor, store, scheduler, guard);
    }

    public ArrayList loadUsers() {
        final o_2 query = o_2.c(0, "SELECT * FROM user");
        final y1.n_2 database = (y1.n_2) first;
        database.b();
        final Cursor cursor = database.m(query, null);
        try {
            // Column positions are looked up by name, so the row shape depends only on these two
            // columns existing.
            final int column = androidx.work.y_2.s(cursor, "_id");
            final int column2 = androidx.work.y_2.s(cursor, "upload_time");
            final ArrayList<User> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A null _id is kept as null rather than read as a string.
                list.add(new User(cursor.isNull(column) ? null : cursor.getString(column), cursor.getLong(column2)));
            }
            return list;
        } finally {
            // The cursor is closed and the query released even when reading throws.
            cursor.close();
            query.release();
        }
    }

    public void updateUploadTime(final String s, final long n) {
        final y1.n_2 database = (y1.n_2) first;
        database.b();
        final androidx.room.b_2 updateStatement = (h_2) fourth;
        final d2.e_2 statement = updateStatement.a();
        // Index 1 takes the upload time and index 2 the id, with v(2) used when the id is null.
        statement.Q(1, n);
        if (s == null) {
            statement.v(2);
        } else {
            statement.l(2, s);
        }
        database.c();
        try {
            statement.c();
            database.o();
        } finally {
            database.j();
            // The statement goes back to the adapter after j(), even when executing fails.
            updateStatement.d(statement);
        }
    }

    public b9.a_2 loadSignatureCallable(final int n, final b_2 annotationClass, final wa.a_2 source) {
        final jb.q_2 signature = (jb.q_2) first;
        // Entries are keyed per parameter: a signature value "m()V" with n = 2 gives the key
        // "m()V@2".
        final jb.q_2 indexedSignature = new jb.q_2(signature.a + "@" + n);
        final m0_2 loader = (m0_2) fourth;
        List entries = (List) ((HashMap) loader.K).get(indexedSignature);
        // Unlike c, this stores the list at once, so the key exists even if r adds nothing.
        if (entries == null) {
            entries = new ArrayList<>();
            ((HashMap) loader.K).put(indexedSignature, entries);
        }
        return ((kotlin.reflect.jvm.internal.impl.load.kotlin.a_2) loader.J).r(annotationClass, source, entries);
    }

    public CallDispatcher(int kind) {
        // Kind 2 fills the slots with d0 containers and a SparseArray; any other kind sets up the
        // three dispatcher queues and leaves first null for getExecutorService.
        switch (kind) {
            case 2:
                first = new d0.b_2(0);
                second = new SparseArray<>();
                third = new d0.f_2();
                fourth = new d0.b_2(0);
                return;
            default:
                second = new ArrayDeque<>();
                third = new ArrayDeque<>();
                fourth = new ArrayDeque<>();
                return;
        }
    }

    public CallDispatcher(m0_2 loader, jb.q_2 signature) {
        // third and fourth both point at the same loader, so c, B and loadSignatureCallable share
        // one map.
        fourth = loader;
        third = loader;
        first = signature;
        second = new ArrayList<>();
    }

    /**
     * All slots stay null until a caller assigns them.
     */
    public CallDispatcher() {}
}

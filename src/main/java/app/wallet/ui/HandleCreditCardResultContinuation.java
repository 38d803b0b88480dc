/*
 * create copies the captured view model and both callbacks into a fresh instance and stores the
 * incoming event in result. invoke builds that instance and runs invokeSuspend on it straight
 * away, which returns without suspending. Each call to invoke therefore works on its own copy, and
 * the original instance's result is never read.
 */
package app.wallet.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block run for a credit card result: clears the loading flag,
 * then passes the event to the first callback and calls the second one.
 */
@rs.e_2(c = "com.garravio.sdk.wallet.creditcard.add.AddCreditCardBottomSheetViewModel$handleCreditCardResult$6", f = "AddCreditCardBottomSheetViewModel.kt", l = {}, m = "invokeSuspend")
public final class HandleCreditCardResultContinuation extends rs.i implements Function2 {
    // Holds the event passed to create, which invokeSuspend reads back as a UiEvent.
    public Object result;

    public final StoredValueViewModelState $viewModel;

    public final Function1<Object, ks.e0_2> onSuccess;
    public final Function0<ks.e0_2> onFailure;

    public HandleCreditCardResultContinuation(StoredValueViewModelState viewModel,
                                              Function1<Object, ks.e0_2> onSuccess,
                                              Function0<ks.e0_2> onFailure, ps.d_2<? super HandleCreditCardResultContinuation> continuation) {
        super(2, (ps.d_2) continuation);
        $viewModel = viewModel;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final ps.d_2<ks.e0_2> create(Object value, ps.d_2<?> continuation) {
        Function1<Object, ks.e0_2> onSuccess = this.onSuccess;
        Function0<ks.e0_2> onFailure = this.onFailure;
        HandleCreditCardResultContinuation handleEvent = new HandleCreditCardResultContinuation($viewModel, onSuccess, onFailure, (ps.d_2) continuation);
        handleEvent.result = value;
        return (ps.d_2<ks.e0_2>) (ps.d_2) handleEvent;
    }

    @Override
    public final Object invoke(Object event, Object c) {
        // The event is cast to UiEvent here, so any other argument type throws ClassCastException
        // before the body runs.
        return ((HandleCreditCardResultContinuation) (Object) create((UiEvent) event, (ps.d_2) c)).invokeSuspend(ks.e0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        qs.a_2 coroutineSuspended = qs.a_2.COROUTINE_SUSPENDED;
        ks.q_2.b(result);
        UiEvent event = (UiEvent) this.result;
        // Loading is cleared before either callback runs, so both callbacks see the view model as
        // not loading. Both callbacks are then called, in order, on every invocation.
        $viewModel.loading.setValue(Boolean.FALSE);
        onSuccess.invoke(event);
        onFailure.invoke();
        return ks.e0_2.a;
    }
}

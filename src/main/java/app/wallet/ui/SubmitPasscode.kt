package app.wallet.ui

/** The six digits are in: the page hands the passcode back ([PasscodeViewModel.entered]). */
suspend fun submitPasscode(viewModel: PasscodeViewModel, passcode: String) {
    viewModel.entered.value = EnterSuccessData(null, passcode)
    viewModel.loadState.value = PasscodeViewModel.LoadState.Done
}

package strategy

/** How an error is handled. */
interface ErrorStrategy

/** Handles no error. */
class NoOpErrorStrategy : ErrorStrategy

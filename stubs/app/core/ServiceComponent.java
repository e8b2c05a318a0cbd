// Stands in for part of the ads SDK's internal object graph: the base of AppServiceGraph, and the factories, products, events and modules
// AppServiceGraph wires. Each factory's get() returns a new instance of its product; the listener sets it makes are empty.
package app.core;

import java.util.HashSet;
import java.util.Set;

abstract class ServiceComponent {
    abstract StatusProvider getStatusProvider();
    abstract TaskRunner getTaskRunner();
    abstract HandlerSource getSchedulerProvider();
    abstract AppSession newAppSession();
    abstract ServiceSession newServiceSession();
    abstract CounterStore getCounterStore();
}

class TokenFactory extends Factory<TokenSource> { TokenFactory(Object... deps) { super(TokenSource::new); } }
class SessionFactory extends Factory<SessionRecord> { SessionFactory(Object... deps) { super(SessionRecord::new); } }
class SessionStoreFactory extends Factory<SessionStore> { SessionStoreFactory(Object... deps) { super(SessionStore::new); } }
class RequestFactoryImpl extends Factory<RequestFactory> { RequestFactoryImpl(Object... deps) { super(RequestFactory::new); } }
class ClientFactory extends Factory<ClientConfig> { ClientFactory(Object... deps) { super(ClientConfig::new); } }
class RetryFactory extends Factory<RetryPolicy> { RetryFactory(Object... deps) { super(RetryPolicy::new); } }
class TokenStoreFactory extends Factory<TokenStore> { TokenStoreFactory(Object... deps) { super(TokenStore::new); } static TokenStoreFactory create(Object... deps) { return new TokenStoreFactory(); } }
class ListenerSetFactory extends Factory<Set<Listener<AccountEvent>>> { ListenerSetFactory(Object... deps) { super(HashSet::new); } }
class ContextFactory extends Factory<ContextState> { ContextFactory(Object... deps) { super(ContextState::new); } }
class ListenerFactory extends Factory<Listener<AccountEvent>> { ListenerFactory(Object... deps) { super(Listener::new); } }
class StatusFactory extends Factory<StatusProvider> { StatusFactory(Object... deps) { super(StatusProvider::new); } }
class ThreadPoolFactory extends Factory<ThreadPool> { ThreadPoolFactory(Object... deps) { super(ThreadPool::new); } }
class AccountFactory extends Factory<AccountSource> { AccountFactory(Object... deps) { super(AccountSource::new); } static AccountFactory create(Object... deps) { return new AccountFactory(); } }
class AccountListenerFactory extends Factory<Listener<AccountChange>> { AccountListenerFactory(Object... deps) { super(Listener::new); } }
class EventFactory extends Factory<EventSource> { EventFactory(Object... deps) { super(EventSource::new); } }
class EventListenerFactory extends Factory<Listener<EventPayload>> { EventListenerFactory(Object... deps) { super(Listener::new); } }
class TaskFactory extends Factory<TaskRunner> { TaskFactory(Object... deps) { super(TaskRunner::new); } }
class PollerFactory extends Factory<Set<Listener<HandlerEvent>>> { PollerFactory(Object... deps) { super(HashSet::new); } }
class HttpClientFactory extends Factory<InterceptorSource> { HttpClientFactory(Object... deps) { super(InterceptorSource::new); } static HttpClientFactory create(Object... deps) { return new HttpClientFactory(); } }
class PollerListenerFactory extends Factory<Listener<HandlerEvent>> { PollerListenerFactory(Object... deps) { super(Listener::new); } }
class DispatcherListenerFactory extends Factory<Listener<DispatcherEvent>> { DispatcherListenerFactory(Object... deps) { super(Listener::new); } static DispatcherListenerFactory create(Object... deps) { return new DispatcherListenerFactory(); } }
class DispatcherProviderImplFactory extends Factory<DispatcherProviderImpl> { DispatcherProviderImplFactory(Object... deps) { super(DispatcherProviderImpl::new); } }
class InterceptorFactory extends Factory<Listener<HandlerEvent>> { InterceptorFactory(Object... deps) { super(Listener::new); } }
class RouterFactory extends Factory<Listener<HandlerEvent>> { RouterFactory(Object... deps) { super(Listener::new); } }
class StateFactory extends Factory<StateHolder> { StateFactory(Object... deps) { super(StateHolder::new); } static StateFactory create(Object... deps) { return new StateFactory(); } }
class StateSourceFactory extends Factory<StateSource> { StateSourceFactory(Object... deps) { super(StateSource::new); } }
class StoreFactory extends Factory<Listener<HandlerEvent>> { StoreFactory(Object... deps) { super(Listener::new); } }
class HandlerFactory extends Factory<HandlerSource> { HandlerFactory(Object... deps) { super(HandlerSource::new); } }
class KeyFactory extends Factory<KeyProvider> { KeyFactory(Object... deps) { super(KeyProvider::new); } }
class KeyListenerFactory extends Factory<Listener<KeyEvent>> { KeyListenerFactory(Object... deps) { super(Listener::new); } }
class KeyHandlerFactory extends Factory<KeyHandler> { KeyHandlerFactory(Object... deps) { super(KeyHandler::new); } }
class MapperFactory extends Factory<Listener<MapperEvent>> { MapperFactory(Object... deps) { super(Listener::new); } }
class MapperListenerFactory extends Factory<Listener<MapperEvent>> { MapperListenerFactory(Object... deps) { super(Listener::new); } }
class CodecFactoryImpl extends Factory<CodecSource> { CodecFactoryImpl(Object... deps) { super(CodecSource::new); } }
class CodecFactoryWrap extends Factory<CodecFactory> { CodecFactoryWrap(Object... deps) { super(CodecFactory::new); } }
class TagFactory extends Factory<Listener<TagEvent>> { TagFactory(Object... deps) { super(Listener::new); } }
class LoggerSourceFactory extends Factory<LoggerSource> { LoggerSourceFactory(Object... deps) { super(LoggerSource::new); } }
class LoggerHandlerFactory extends Factory<LoggerListener> { LoggerHandlerFactory(Object... deps) { super(LoggerListener::new); } }
class QueueFactory extends Factory<Listener<QueueEvent>> { QueueFactory(Object... deps) { super(Listener::new); } }
class QueueHandlerFactory extends Factory<QueueSource> { QueueHandlerFactory(Object... deps) { super(QueueSource::new); } }
class TimerFactory extends Factory<TimerProvider> { TimerFactory(Object... deps) { super(TimerProvider::new); } }
class ScheduleListenerFactory extends Factory<Listener<ScheduleEvent>> { ScheduleListenerFactory(Object... deps) { super(Listener::new); } }
class TimerHandlerFactory extends Factory<TimerHandler> { TimerHandlerFactory(Object... deps) { super(TimerHandler::new); } }
class StringFactory extends Factory<String> { StringFactory(Object... deps) { super(() -> ""); } }
class StringResolverFactory extends Factory<StringSource> { StringResolverFactory(Object... deps) { super(StringSource::new); } }
class MediaFactory extends Factory<MediaSource> { MediaFactory(Object... deps) { super(MediaSource::new); } static MediaFactory create(Object... deps) { return new MediaFactory(); } }
class PrefsFactory extends Factory<PrefsSource> { PrefsFactory(Object... deps) { super(PrefsSource::new); } }
class FlagListenerSetFactory extends Factory<Set<Listener<FlagEvent>>> { FlagListenerSetFactory(Object... deps) { super(HashSet::new); } }
class FlagFactory extends Factory<FlagSource> { FlagFactory(Object... deps) { super(FlagSource::new); } }
class SessionManagerFactory extends Factory<SessionManager> { SessionManagerFactory(Object... deps) { super(SessionManager::new); } }
class SessionProviderFactory extends Factory<SessionProviderType> { SessionProviderFactory(Object... deps) { super(SessionProviderType::new); } }
class ScopeFactory extends Factory<RequestFactory> { ScopeFactory(Object... deps) { super(RequestFactory::new); } }
class WorkerFactory extends Factory<WorkerSource> { WorkerFactory(Object... deps) { super(WorkerSource::new); } }
class ThreadProviderFactory extends Factory<ThreadSource> { ThreadProviderFactory(Object... deps) { super(ThreadSource::new); } static ThreadProviderFactory create(Object... deps) { return new ThreadProviderFactory(); } }
class ThreadFactoryFactory extends Factory<ThreadFactorySource> { ThreadFactoryFactory(Object... deps) { super(ThreadFactorySource::new); } static ThreadFactoryFactory create(Object... deps) { return new ThreadFactoryFactory(); } }
class ExecutorFactoryImpl extends Factory<ExecutorFactory> { ExecutorFactoryImpl(Object... deps) { super(ExecutorFactory::new); } static ExecutorFactoryImpl create(Object... deps) { return new ExecutorFactoryImpl(); } }
class TaggedHandlerFactory extends Factory<TaggedHandler> { TaggedHandlerFactory(Object... deps) { super(TaggedHandler::new); } static TaggedHandlerFactory create(Object... deps) { return new TaggedHandlerFactory(); } }
class LabeledHandlerFactory extends Factory<LabeledHandler> { LabeledHandlerFactory(Object... deps) { super(LabeledHandler::new); } static LabeledHandlerFactory create(Object... deps) { return new LabeledHandlerFactory(); } }
class NamedHandlerFactory extends Factory<NamedHandler> { NamedHandlerFactory(Object... deps) { super(NamedHandler::new); } static NamedHandlerFactory create(Object... deps) { return new NamedHandlerFactory(); } }
class StateHandlerFactory extends Factory<StateHandler> { StateHandlerFactory(Object... deps) { super(StateHandler::new); } static StateHandlerFactory create(Object... deps) { return new StateHandlerFactory(); } }
class ContextHandlerFactory extends Factory<ContextHandler> { ContextHandlerFactory(Object... deps) { super(ContextHandler::new); } static ContextHandlerFactory create(Object... deps) { return new ContextHandlerFactory(); } }
class LoggerFactoryImpl extends Factory<LoggerFactory> { LoggerFactoryImpl(Object... deps) { super(LoggerFactory::new); } static LoggerFactoryImpl create(Object... deps) { return new LoggerFactoryImpl(); } }
class CounterStoreFactory extends Factory<CounterStore> { CounterStoreFactory(Object... deps) { super(CounterStore::new); } static CounterStoreFactory create(Object... deps) { return new CounterStoreFactory(); } }
class CommandFactory extends Factory<CommandSource> { CommandFactory(Object... deps) { super(CommandSource::new); } }
class BroadcastFactory extends Factory<BroadcastSource> { BroadcastFactory(Object... deps) { super(BroadcastSource::new); } }

// AppSession takes TaskRunner, HandlerSource, EventSource, CodecSource, the logger, queue and timer types as the handlers they extend.
class CoreConfig { }
class TokenSource { }
class SessionRecord { }
class SessionStore { }
class RequestFactory { }
class ClientConfig { }
class RetryPolicy { }
class TokenStore { }
class StatusProvider { }
class ThreadPool { }
class AccountSource { }
class EventSource extends SessionState { }
class TaskRunner extends BannerHandler { }
class InterceptorSource { }
class Interceptor { }
class DispatcherProviderImpl { }
class StateSource { }
class HandlerSource extends StorageReporter { }
class KeyProvider { }
class KeyHandler { }
class CodecSource extends TaskHandler { }
class CodecFactory { }
class LoggerSource extends EventHandler { }
class LoggerListener extends TrackingBridge { }
class QueueSource extends SyncHandler { }
class TimerProvider { }
class TimerHandler extends Uploader { }
class StringSource { }
class MediaSource { }
class PrefsSource { }
class CacheSource { }
class FlagSource { }
class SessionManager { }
class SessionProviderType { }
class WorkerSource { }
class SchedulerSource extends Scheduler { }
class ThreadSource { }
class ThreadFactorySource { }
class ExecutorFactory { }
class CounterStore { }
class TaggedHandler { }
class LabeledHandler { }
class NamedHandler { }
class StateHandler { }
class ContextHandler { }
class LoggerFactory { }
class CommandSource { }
class BroadcastSource { }
class ConfigSource { }

interface AccountEvent { }
interface AccountChange { }
interface EventPayload { }
interface HandlerEvent { }
interface DispatcherEvent { }
interface KeyEvent { }
interface MapperEvent { }
interface TagEvent { }
interface QueueEvent { }
interface TimerEvent { }
interface ScheduleEvent { }
interface FlagEvent { }
final class Logger { interface LoggerHandler { } }

class SharedStore { }
class PrefStore { }
class ServiceModule { }
class ModuleConfig { }

final class Transforms { static final ValueProvider<Transforms> INSTANCE = Transforms::new; }
final class CommonConfigs { static final ValueProvider<CommonConfigs> INSTANCE = CommonConfigs::new; }

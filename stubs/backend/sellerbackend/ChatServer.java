// Stand-in for the chat server: Apache Vysper (XMPP) in memory, with the accounts the app logs in
// to (<phone>_1 for the merchant and sub-accounts, <phone>_0 for buyers), plus small Smack clients
// that play the buyers for tests.
package sellerbackend;

import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.apache.vysper.mina.XmppIoHandlerAdapter;
import org.apache.vysper.mina.codec.XMPPProtocolCodecFactory;
import org.apache.vysper.storage.inmemory.MemoryStorageProviderRegistry;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.authorization.AccountManagement;
import org.apache.vysper.xmpp.delivery.StanzaRelayBroker;
import org.apache.vysper.xmpp.delivery.inbound.DeliveringInternalInboundStanzaRelay;
import org.apache.vysper.xmpp.modules.extension.xep0077_inbandreg.InBandRegistrationModule;
import org.apache.vysper.xmpp.modules.extension.xep0160_offline_storage.MemoryOfflineStorageProvider;
import org.apache.vysper.xmpp.protocol.QueuedStanzaProcessor;
import org.apache.vysper.xmpp.protocol.SessionStateHolder;
import org.apache.vysper.xmpp.server.Endpoint;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.SessionState;
import org.apache.vysper.xmpp.server.XMPPServer;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class ChatServer implements Endpoint {
    final String domain;
    private final XMPPServer server;
    private final AccountManagement accounts;
    private NioSocketAcceptor acceptor;
    private ServerRuntimeContext context;
    private int port;
    private final Map<String, XMPPConnection> clients = new HashMap<>();
    private final Map<String, List<Message>> inbox = new HashMap<>();

    ChatServer(String domain, int port) throws Exception {
        this.domain = domain;
        this.port = port;
        MemoryStorageProviderRegistry storage = new MemoryStorageProviderRegistry();
        storage.add(new MemoryOfflineStorageProvider());
        accounts = (AccountManagement) storage.retrieve(AccountManagement.class);
        server = new XMPPServer(domain);
        server.setStorageProviderRegistry(storage);
        // Vysper wants a TLS key store at start; TLS is never offered (see start()), so an empty
        // one made here will do.
        KeyStore keys = KeyStore.getInstance("JKS");
        keys.load(null, null);
        ByteArrayOutputStream store = new ByteArrayOutputStream();
        keys.store(store, "stand-in".toCharArray());
        server.setTLSCertificateInfo(new ByteArrayInputStream(store.toByteArray()), "stand-in");
        server.addEndpoint(this);
        server.start();
        server.addModule(new InBandRegistrationModule());
        // Vysper handles and relays stanzas on pools of threads: a message could overtake the one
        // sent before it, and a login's reply could go out before the stream's opening is marked
        // written (the client then sees a second XML declaration). XMPP keeps a stream's stanzas in
        // order: one thread each.
        ServerRuntimeContext runtime = server.getServerRuntimeContext();
        Field internal = StanzaRelayBroker.class.getDeclaredField("internalRelay");
        internal.setAccessible(true);
        oneThread(QueuedStanzaProcessor.class, runtime.getStanzaProcessor());
        oneThread(DeliveringInternalInboundStanzaRelay.class, internal.get(runtime.getStanzaRelay()));
    }

    private static void oneThread(Class<?> type, Object worker) throws Exception {
        Field executor = type.getDeclaredField("executor");
        executor.setAccessible(true);
        ((ExecutorService) executor.get(worker)).shutdown();
        executor.set(worker, Executors.newSingleThreadExecutor());
    }

    int port() {
        return port;
    }

    /** Adds the account, or sets its password when it exists. */
    void account(String user, String password) {
        try {
            EntityImpl jid = new EntityImpl(user, domain, null);
            if (accounts.verifyAccountExists(jid)) {
                accounts.changePassword(jid, password);
            } else {
                accounts.addUser(jid, password);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs the user in once (a Smack client inside the stand-in) and collects what it receives. */
    synchronized XMPPConnection client(final String user, String password) throws Exception {
        XMPPConnection c = clients.get(user);
        if (c != null && c.isAuthenticated()) {
            return c;
        }
        ConnectionConfiguration conf = new ConnectionConfiguration("127.0.0.1", port, domain);
        conf.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        conf.setReconnectionAllowed(false);
        conf.setRosterLoadedAtLogin(false);
        c = new XMPPConnection(conf);
        c.connect();
        final List<Message> box = inbox(user);
        c.addPacketListener(new PacketListener() {
            public void processPacket(Packet p) {
                synchronized (box) {
                    box.add((Message) p);
                    box.notifyAll();
                }
            }
        }, new PacketTypeFilter(Message.class));
        c.login(user, password, "stand-in");
        clients.put(user, c);
        return c;
    }

    List<Message> inbox(String user) {
        synchronized (inbox) {
            List<Message> box = inbox.get(user);
            if (box == null) {
                inbox.put(user, box = new ArrayList<>());
            }
            return box;
        }
    }

    /** A chat message in the shape the app's messages have (body plus plain child elements). */
    static Message message(String to, String body, final Map<String, String> fields) {
        Message m = new Message(to, Message.Type.chat) {
            @Override
            public String toXML() {
                StringBuilder b = new StringBuilder("<message id=\"").append(getPacketID())
                        .append("\" to=\"").append(StringUtils.escapeForXML(getTo()))
                        .append("\" type=\"chat\"><body>").append(StringUtils.escapeForXML(getBody()))
                        .append("</body>");
                for (Map.Entry<String, String> f : fields.entrySet()) {
                    b.append('<').append(f.getKey()).append('>')
                            .append(StringUtils.escapeForXML(f.getValue()))
                            .append("</").append(f.getKey()).append('>');
                }
                return b.append("</message>").toString();
            }
        };
        m.setBody(body);
        return m;
    }

    void shutdown() {
        for (XMPPConnection c : clients.values()) {
            c.disconnect();
        }
        server.stop();
    }

    // Endpoint: plain TCP. Vysper offers SASL only on encrypted streams, so each session is marked
    // encrypted from the start: clients log in with TLS disabled and no certificate is needed.
    @Override
    public void setServerRuntimeContext(ServerRuntimeContext context) {
        this.context = context;
    }

    @Override
    public void start() throws IOException {
        acceptor = new NioSocketAcceptor();
        DefaultIoFilterChainBuilder filters = new DefaultIoFilterChainBuilder();
        filters.addLast("xmppCodec", new ProtocolCodecFilter(new XMPPProtocolCodecFactory()));
        acceptor.setFilterChainBuilder(filters);
        XmppIoHandlerAdapter handler = new XmppIoHandlerAdapter() {
            @Override
            public void sessionCreated(IoSession session) throws Exception {
                super.sessionCreated(session);
                ((SessionStateHolder) session.getAttribute(ATTRIBUTE_VYSPER_SESSIONSTATEHOLDER))
                        .setState(SessionState.ENCRYPTED);
            }
        };
        handler.setServerRuntimeContext(context);
        acceptor.setHandler(handler);
        acceptor.setReuseAddress(true);
        acceptor.bind(new InetSocketAddress(port));
        port = acceptor.getLocalAddress().getPort();
    }

    @Override
    public void stop() {
        acceptor.unbind();
        acceptor.dispose();
    }
}

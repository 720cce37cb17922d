/*
 * Runs client-side chat over Redis publish/subscribe, using a Jedis connection pool. The thread's
 * run method blocks in a subscription to the alliance channel. subscribe, getPastChats,
 * unsubscribe, punsubscribe and publish pass their Redis work to a pool of ten worker threads and
 * return at once. All of these share one ChatPubSub, so once it holds a subscription, later
 * channels join that same connection. Published messages can also be kept in a capped Redis list,
 * which getPastChats reads back.
 */
package com.draviria.animaltown.chat;

import com.badlogic.gdx.utils.Pool;
import com.draviria.animaltown.Config;
import com.draviria.animaltown.EventLogger;
import com.draviria.animaltown.backend.ServerConfig;
import com.draviria.animaltown.db.GameParameter;
import com.draviria.animaltown.social.TeamChallenge;
import com.draviria.animaltown.user.User;
import com.draviria.animaltown.util.IUserPrefs;
import com.draviria.animaltown.util.Utility;
import com.draviria.backend.GameResponse;
import com.draviria.backend.GameServerNotifier;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

public class ChatThread extends Thread {
	/**
	 * Static and used by publish tasks on several workers, so each obtain and free happens inside
	 * synchronized(pool).
	 */
	private static ChatMessage.ChatMessagePool pool = new ChatMessage.ChatMessagePool();
	public static boolean connected = false;
	/**
	 * A subscribe task that opens a new subscription blocks its worker until that subscription
	 * ends, which leaves fewer of the ten workers free.
	 */
	ExecutorService chatExecutor = Executors.newFixedThreadPool(10);
	JedisPoolConfig poolConfig = new JedisPoolConfig();

	public JedisPool jedisPool;
	ChatPubSub pubSub = new ChatPubSub();

	public ChatThread() {
		// A timeout of 0 sets no socket read timeout. A subscription needs this, because it waits
		// on the socket for as long as it lasts.
		jedisPool = new JedisPool(poolConfig, ServerConfig.REDIS_SERVER, ServerConfig.REDIS_PORT, 0,Config.JEDIS_AUTH);
	}

    public void addListener(String channelName, IChatListener listener) {
        pubSub.addToListenersMap(channelName, listener);
    }
	
	@Override
	public void run() {
		EventLogger.GENERAL.debug("ChatThread",  "Starting Subscriber Thread");
		Jedis jedis = null;
		try {
			jedis = getJedis();
			// Jedis.subscribe blocks this thread until every channel of pubSub is unsubscribed,
			// for example by exitChat. Only then does finally return the connection and the end
			// message get logged. If an exception occurs, the trace is printed and the thread
			// ends.
			jedis.subscribe(pubSub, Config.Channels.ALLIANCE.getChannelId());
		}
		catch(Exception ex) {
			ex.printStackTrace();
			return;
		} finally {
			returnJedis(jedis);
		}

		EventLogger.GENERAL.debug("ChatThread",  "Ending Subscriber Thread");
	}
	
	/**
	 * Connects and authenticates a pooled connection only if it is not already connected, then
	 * sets the static connected flag.
	 */
	private Jedis getJedis() {
		Jedis jedis = jedisPool.getResource();
		if(!jedis.isConnected()) {
			jedis.connect();
			EventLogger.GENERAL.debug("ChatThread",  "Authenticating the connection");
			doAuthIfNeeded(jedis);
		}
		if(jedis != null) {
			ChatThread.connected = true;
		}
		return jedis;
	}
	
	private void returnJedis(Jedis jedis) {
		if(jedis == null) {
			return;
		}
		jedisPool.returnResource(jedis);
	}
	
	private void doAuthIfNeeded(Jedis jedis) {
		jedis.auth("REDIS_PASSWORD");
	}

	public void subscribe(final String channelName) {
		chatExecutor.submit(new Runnable() {
			@Override
			public void run() {
				Jedis jedis = null;
				try {
					// If the shared pubSub already holds a subscription, the channel is added on
					// that connection and this worker returns at once. Otherwise this worker stays
					// blocked in subscribe.
					if(pubSub.isSubscribed()) {
						pubSub.subscribe(channelName);
						return;
					}
					jedis = getJedis();
					jedis.subscribe(pubSub, channelName);
				}
				catch(Exception ex) {
					ex.printStackTrace();
				} finally {
					returnJedis(jedis);
				}
			}
		});
	}
	
	public void getPastChats(final String channelName, final IChatListener listener) {
		chatExecutor.submit(new Runnable() {
			@Override
			public void run() {
				Jedis jedis = null;
				try {
					jedis = getJedis();
					TeamChallenge.getFirstTeamChallenge();
					// The lrange bounds are inclusive, so a window size of 20 reads indices 0 to
					// 19. Because publish pushes at the head, these are the 20 newest entries. A
					// missing key gives an empty list.
					List<String> pastChats = jedis.lrange(channelName, 0, GameParameter.chatWindowSize - 1);
					listener.onReceivingPastChats(channelName, pastChats);
				}catch(Exception ex) {
					ex.printStackTrace();
				} finally {
					returnJedis(jedis);
				}
			}
		});
	}
	
	public void unsubscribe(final String channelName) {
		chatExecutor.submit(new Runnable() {
			@Override
			public void run() {
				try {
					// Unsubscribing the last channel ends the blocked subscribe call, which then
					// returns its connection.
					pubSub.unsubscribe(channelName);
				}
				catch(Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}
	
	public void punsubscribe(final String channelPattern) {
		chatExecutor.submit(new Runnable() {
			@Override
			public void run() {
				try {
					pubSub.punsubscribe(channelPattern);
				}
				catch(Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	public void publish(final String message, final String channelName, final boolean record, final IChatPublishListener listener) {
	    chatExecutor.submit(new Runnable() {
	        @Override
	        public void run() {
	            synchronized(pool) {
	            ChatMessage chatMessage = pool.obtain();
	            if(chatMessage == null)
	                return;

	            chatMessage.reset(message) ;

	            pool.free(chatMessage);
	            }

	            Jedis jedis = null;
	            try {
	                jedis = getJedis();
	                // Wire format: "<serverEpochTime>:<userId>:<message>"
	                String formattedMessage = Utility.getCurrentEpochTimeOnServer() + ":" + User.getUserId() + ":" + message;
	                jedis.publish(channelName, formattedMessage);
	                IUserPrefs.LAST_CHAT_MESSAGE.setPrefsValue("", formattedMessage);
	                if(record) {
	                    // lpush puts the newest message at index 0, and ltrim keeps indices 0 to
	                    // chatServerHistorySize-1. With a size of 100, the 101st push drops the
	                    // oldest entry.
	                    jedis.lpush(channelName, formattedMessage);
	                    jedis.ltrim(channelName, 0, GameParameter.chatServerHistorySize - 1);
	                }
	                // The listener receives the raw text, not the formatted wire string.
	                listener.onMessageSend(message);
	            } catch (Exception e) {
	                e.printStackTrace();
	                listener.onMessageFailed(message);
	            }finally {
	                returnJedis(jedis);
	            }
	        }
	    });
	}
	
	/**
	 * Runs on the caller's thread. unsubscribe() with no arguments drops every channel, which ends
	 * any blocked subscribe call, including the one in run.
	 */
	public void exitChat() {

	    try {
            if(pubSub.isSubscribed()) {
                pubSub.unsubscribe();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

    public interface IChatPublishListener
    {
        void onMessageSend(String chatMessage);
        void onMessageFailed(String chatMessage);
    }

	private static class ChatMessage implements GameServerNotifier {
	    String message;
	    boolean validated = false;
	    public ChatMessage() {
        }
	    /**
	     * Clears validated so that a reused pooled instance does not keep an earlier result.
	     */
	    public void reset(String message) {
	       this.message = message;
	       this.validated = false;
	    }

	    public boolean isValidated(){
	        return validated;
	    }

	    public static class ChatMessagePool extends Pool<ChatMessage> {
            @Override
            protected ChatMessage newObject() {
                return new ChatMessage();
            }
	    }

	    @Override
	    public void onGameServerResponse(GameResponse response) {
	        // Sets validated only when itemId equals the string "1". Any other response leaves the
	        // flag unchanged.
	        if(response.itemId.equals("1"))
	            validated = true;
	    }

	    @Override
	    public void onGameServerRequestFailure() {
	    }

	    @Override
	    public String updateUserAssetIdInUrl(String url) {
	        return url;
	    }
	}
}

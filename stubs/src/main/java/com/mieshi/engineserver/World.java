package com.mieshi.engineserver;

import com.google.gson.Gson;
import com.mieshi.engineserver.chat.ChatMessage;
import com.mieshi.engineserver.dajing.DajingStudio;
import com.mieshi.engineserver.dajing.DajingStudioManager;
import com.mieshi.engineserver.datasource.article.concrete.ReadEquipmentExcelManager;
import com.mieshi.engineserver.datasource.article.data.articles.Article;
import com.mieshi.engineserver.datasource.article.data.articles.InlayArticle;
import com.mieshi.engineserver.datasource.article.data.entity.ArticleEntity;
import com.mieshi.engineserver.datasource.article.data.entity.EquipmentEntity;
import com.mieshi.engineserver.datasource.article.data.entity.PetPropsEntity;
import com.mieshi.engineserver.datasource.article.data.entity.PropsEntity;
import com.mieshi.engineserver.datasource.article.data.equipments.Equipment;
import com.mieshi.engineserver.datasource.article.data.props.PetEggProps;
import com.mieshi.engineserver.gm.record.RecordMessage;
import com.mieshi.engineserver.homestead.cave.Cave;
import com.mieshi.engineserver.jiazu.Jiazu;
import com.mieshi.engineserver.mail.Mail;
import com.mieshi.engineserver.message.GM_ACTION_REQ;
import com.mieshi.engineserver.newBillboard.Billboard;
import com.mieshi.engineserver.newtask.DeliverTask;
import com.mieshi.engineserver.newtask.Task;
import com.mieshi.engineserver.notice.Notice;
import com.mieshi.engineserver.septstation.SeptStation;
import com.mieshi.engineserver.society.Relation;
import com.mieshi.engineserver.sprite.Player;
import com.mieshi.engineserver.sprite.horse.Horse;
import com.mieshi.engineserver.sprite.pet.Pet;
import com.mieshi.engineserver.zongzu.data.ZongPai;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game server: the whole game's state in memory, read once, on first use, from a
 * JSON world file (the file the system property gm.world names, else world.json on the class path).
 * The managers of the stand-in read and change this state.
 */
public class World {

	private static World world;

	public static synchronized World get() {
		if (world == null) {
			reload();
		}
		return world;
	}

	/** Reads the world file afresh, dropping every change made since. */
	public static synchronized void reload() {
		String file = System.getProperty("gm.world");
		try (InputStream in = file != null ? new FileInputStream(file) : World.class.getClassLoader().getResourceAsStream("world.json")) {
			World w = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), World.class);
			for (Article a : w.articles) w.articleByName.put(a.getName(), a);
			for (Article a : w.equipments) w.articleByName.put(a.getName(), a);
			for (Article a : w.inlays) w.articleByName.put(a.getName(), a);
			for (Article a : w.petEggs) w.articleByName.put(a.getName(), a);
			for (ArticleEntity e : w.equipmentEntities) w.entities.put(e.getId(), e);
			for (ArticleEntity e : w.propsEntities) w.entities.put(e.getId(), e);
			for (ArticleEntity e : w.petPropsEntities) w.entities.put(e.getId(), e);
			for (SeptStation s : w.septStations) {
				for (Jiazu j : w.jiazus) {
					if (j.getJiazuID() == s.jiazuId) s.setJiazu(j);
				}
			}
			world = w;
			ReadEquipmentExcelManager.endowmentsNewValues_int = w.endowmentsNewValues;
		} catch (Exception e) {
			throw new IllegalStateException("cannot read the world file " + (file != null ? file : "world.json"), e);
		}
	}

	public String serverName = "";
	public List<Player> players = new ArrayList<Player>();
	public List<Article> articles = new ArrayList<Article>();
	public List<Equipment> equipments = new ArrayList<Equipment>();
	public List<InlayArticle> inlays = new ArrayList<InlayArticle>();
	public List<PetEggProps> petEggs = new ArrayList<PetEggProps>();
	public List<EquipmentEntity> equipmentEntities = new ArrayList<EquipmentEntity>();
	public List<PropsEntity> propsEntities = new ArrayList<PropsEntity>();
	public List<PetPropsEntity> petPropsEntities = new ArrayList<PetPropsEntity>();
	public int[] endowmentsNewValues = new int[0];
	public List<Pet> pets = new ArrayList<Pet>();
	public List<Horse> horses = new ArrayList<Horse>();
	public List<Relation> relations = new ArrayList<Relation>();
	public List<Cave> caves = new ArrayList<Cave>();
	public List<Jiazu> jiazus = new ArrayList<Jiazu>();
	public List<SeptStation> septStations = new ArrayList<SeptStation>();
	public List<ZongPai> zongPais = new ArrayList<ZongPai>();
	public List<Billboard> billboards = new ArrayList<Billboard>();
	public List<DajingStudio> dajingStudios = new ArrayList<DajingStudio>();
	public List<Task> tasks = new ArrayList<Task>();
	public List<DeliverTask> deliverTasks = new ArrayList<DeliverTask>();
	/** day (yyyy-MM-dd) to minute of the day to players online; minutes not named had none */
	public Map<String, Map<Integer, Integer>> onlineCounts = new HashMap<String, Map<Integer, Integer>>();
	public List<ChatMessage> worldChat = new ArrayList<ChatMessage>();
	/** GM name to the private lines players sent to that GM */
	public Map<String, List<ChatMessage>> gmMessages = new HashMap<String, List<ChatMessage>>();
	public List<Mail> mails = new ArrayList<Mail>();
	public List<Notice> notices = new ArrayList<Notice>();

	// what the game does from here on: never in the world file
	public transient Map<String, Article> articleByName = new HashMap<String, Article>();
	public transient Map<Long, ArticleEntity> entities = new HashMap<Long, ArticleEntity>();
	public transient DajingStudioManager dajingStudioManager = new DajingStudioManager();
	public transient List<GM_ACTION_REQ> gatewayMessages = new ArrayList<GM_ACTION_REQ>();
	/** player id to the level, reason and end time of its silence */
	public transient Map<Long, Object[]> silences = new HashMap<Long, Object[]>();
	/** player id to the end time of its chat ban */
	public transient Map<Long, Long> bans = new HashMap<Long, Long>();
	/** channel name to the lines sent on it */
	public transient Map<String, List<Object>> channels = new HashMap<String, List<Object>>();
	/** record type to the records saved */
	public transient Map<String, List<RecordMessage>> records = new HashMap<String, List<RecordMessage>>();
	/** GM name and text of each action saved */
	public transient List<String[]> gmActions = new ArrayList<String[]>();
	/** player id, VIP level, RMB and charge points gathered for each VIP order */
	public transient List<long[]> orderInfos = new ArrayList<long[]>();

	/** The kept records of one entity class, for the simplejpa stand-in. */
	public List<?> table(Class<?> cls) {
		if (cls == DeliverTask.class) return deliverTasks;
		if (cls == Notice.class) return notices;
		throw new IllegalArgumentException("no records of " + cls.getName());
	}
}

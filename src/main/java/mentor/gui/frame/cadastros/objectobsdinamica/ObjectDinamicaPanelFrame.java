/*
 * Lets the user browse the persistent attributes of a mapped entity class as a tree and insert
 * tokens naming a chosen attribute path into a target text component. afterShow fills the "Origem"
 * list with mapped class infos from the Hibernate service and selects the starting class, and each
 * selection change rebuilds the "Campos" tree rooted at that class. Each tree node holds a NodeObj
 * built by reflection from a getter. Clicking an entity node builds its children lazily, while
 * clicking a non-entity node offers a popup whose actions turn the node's dotted path into a token
 * via ToolTextDynamic and pass it to putFormat for insertion.
 */
package mentor.gui.frame.cadastros.objectobsdinamica;

import com.touchcomp.basementor.model.vo.ObjectObsDinamica;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.hibernate.ServiceHibernateImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.model.reflection.ClassInfo;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementortools.tools.textdynamic.ToolTextDynamic;

import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Transient;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreDAOFactory;

public class ObjectDinamicaPanelFrame extends JPanel implements AfterShow {

	private static final TLogger logger = TLogger.get(ObjectObsDinamicaFrame.class);

	/**
	 * Target that putFormat writes into; it stays null until setTxtObservacao, and putFormat does
	 * nothing while it is null.
	 */
	private JTextComponent txtObservacao;
	/**
	 * Class to preselect in the list; afterShow reads it again because the list is still empty
	 * when setClass is first called.
	 */
	private Class baseClass;
	private boolean bloquearOrigem;

	/**
	 * Creates new form ObjectDinamicaPanelFrame
	 */
	public ObjectDinamicaPanelFrame() {
		initComponents();
		// Clicks on the tree drive both lazy expansion and the insert popup, see
		// NodeSelecaoListener.
		treeSelecao.addMouseListener(new NodeSelecaoListener(treeSelecao));
	}

	private void initComponents() {

		contatoTabbedPane1 = new ContatoTabbedPane();
		pnlOrigem = new ContatoPanel();
		jScrollPane1 = new JScrollPane();
		listClasses = new ContatoList();
		jScrollPane2 = new JScrollPane();
		treeSelecao = new JTree();

		setLayout(new GridBagLayout());

		jScrollPane1.setMinimumSize(new Dimension(350, 130));
		jScrollPane1.setPreferredSize(new Dimension(350, 130));

		listClasses.setReadWrite();
		listClasses.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
			@Override
			public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
				listClassesValueChanged(evt);
			}
		});
		jScrollPane1.setViewportView(listClasses);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 12;
		gridBagConstraints.ipady = 365;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		pnlOrigem.add(jScrollPane1, gridBagConstraints);

		contatoTabbedPane1.addTab("Origem", pnlOrigem);

		jScrollPane2.setMinimumSize(new Dimension(350, 23));
		jScrollPane2.setPreferredSize(new Dimension(350, 23));

		// This placeholder root has no NodeObj and is replaced by montarArvorePrincipalSelecao as
		// soon as a class is selected.
		DefaultMutableTreeNode treeNode1 = new DefaultMutableTreeNode("Mentor");
		treeSelecao.setModel(new javax.swing.tree.DefaultTreeModel(treeNode1));
		jScrollPane2.setViewportView(treeSelecao);

		contatoTabbedPane1.addTab("Campos", jScrollPane2);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.1;
		add(contatoTabbedPane1, gridBagConstraints);
	}

	/**
	 * Fires on every selection change, including the programmatic ones from selecionarOrigem, so
	 * choosing a class always rebuilds the whole field tree.
	 */
	private void listClassesValueChanged(javax.swing.event.ListSelectionEvent evt) {
		ClassInfo info = (ClassInfo) listClasses.getSelectedValue();

		if (info != null) {
			montarArvorePrincipalSelecao(info);
		}

	}

	/**
	 * Builds a fresh tree model for the class. The root holds a NodeObj describing the class
	 * itself, flagged as entity and with no attribute name, and montarArvore adds one child per
	 * qualifying getter. Replacing the model discards every lazily built subtree of the previous
	 * class.
	 */
	public void montarArvorePrincipalSelecao(ClassInfo classe) {
		if (classe == null) {
			return;
		}
		try {
			Class cl = Class.forName(classe.getName());
			DefaultMutableTreeNode d = new DefaultMutableTreeNode();
			NodeObj fat = getCheckNodeFather(cl);

			d.setUserObject(fat);
			montarArvore(cl, d);
			DefaultTreeModel model = new DefaultTreeModel(d);
			treeSelecao.setModel(model);
		} catch (ClassNotFoundException ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao ler os atributos da classe.");
		}

	}

	public ClassInfo getSelectedValue() {
		return (ClassInfo) listClasses.getSelectedValue();
	}

	/**
	 * Collects getter nodes from the class and each superclass up to Object, filtering each level
	 * against its own declared fields. It then sorts all of them by description, so inherited and
	 * own attributes are interleaved alphabetically. Nodes are appended to any existing children,
	 * which is why expandCreateTree calls this only on childless nodes.
	 */
	private void montarArvore(Class classe, DefaultMutableTreeNode principal) {
		List<NodeObj> chec = new ArrayList<NodeObj>();
		for (Class aux = classe; aux != null; aux = aux.getSuperclass()) {
			Method m[] = aux.getDeclaredMethods();
			chec.addAll(getCheckNodes(m, aux, principal));
		}
		Collections.sort(chec, new Comparator() {

			@Override
			public int compare(Object t, Object t1) {
				NodeObj c = (NodeObj) t;
				NodeObj c1 = (NodeObj) t1;
				return c.getDescricao().compareTo(c1.getDescricao());
			}
		});
		for (NodeObj ch : chec) {
			DefaultMutableTreeNode filho = new DefaultMutableTreeNode(ch);
			principal.add(filho);
		}

	}

	private List<NodeObj> getCheckNodes(Method m[], Class classe, DefaultMutableTreeNode principal) {
		List<NodeObj> toRet = new ArrayList<NodeObj>();
		for (int i = 0; i < m.length; i++) {
			if (isValidToAdd(m[i], classe)) {
				String descricao = ToolReflections.getDescName(m[i]);
				Method met = m[i];
				String nomeAtributo = transformerMetodoEmAtributo(m[i]);
				NodeObj ch = new NodeObj();

				ch.setDescricao(clear(descricao));
				ch.setAtributo(nomeAtributo);
				ch.setClasse(ToolReflections.getHibernateReturnType(met).getName());
				ch.setFullPath(getFullPathAtributo(principal, nomeAtributo));

				if (met.getReturnType().getAnnotation(Entity.class) != null) {
					ch.setIsEntity((short) 1);
				} else {
					ch.setIsEntity((short) 0);
				}

				toRet.add(ch);
			}
		}
		return toRet;
	}

	/**
	 * Drops the first three characters and lowercases the next one, e.g. getValorTotal gives
	 * ValorTotal, then valorTotal. Callers pass only names starting with get.
	 */
	private String transformerMetodoEmAtributo(Method m) {
		String nomeMetodo = m.getName();
		String nomeAtributo = nomeMetodo.substring(3, nomeMetodo.length());
		nomeAtributo = (nomeAtributo.substring(0, 1).toLowerCase()) + nomeAtributo.substring(1, nomeAtributo.length());
		return nomeAtributo;
	}

	private String clear(String nomeAtributo) {
		return ToolString.clearSpecialCharacXML(nomeAtributo).replace(".", "");
	}

	/**
	 * Walks from the given node up to, but not including, the root, prepending each node's
	 * attribute plus a dot. For node endereco under node cliente under the root, the loop yields
	 * endereco. then cliente.endereco.; the root stops the loop because its parent is null.
	 * Directly under the root the result is empty. Appending the child's own attribute later gives
	 * cliente.endereco.cidade.
	 */
	private String getFullPathAtributo(DefaultMutableTreeNode c, String nomeAtributo) {
		String st = "";
		for (DefaultMutableTreeNode aux = c; aux.getParent() != null; aux = (DefaultMutableTreeNode) aux.getParent()) {
			NodeObj ch = (NodeObj) aux.getUserObject();
			st = ch.getAtributo() + "." + st;
		}
		return st;
	}

	private boolean isValidToAdd(Method m, Class classe) {

		// Caso não seja passiveo de PErsistencia
		if (m.getAnnotation(Transient.class) != null) {
			return false;
		}

		// Não for um get
		if (!m.getName().startsWith("get")) {
			return false;
		}

		Field f[] = classe.getDeclaredFields();

		for (Field fi : f) {
			if (m.getName().toLowerCase().contains(fi.getName().toLowerCase())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Root node data: the entity flag keeps the insert popup away from it, and it carries no
	 * attribute name because getFullPathAtributo never reads the root.
	 */
	private NodeObj getCheckNodeFather(Class classe) {
		NodeObj fat = new NodeObj();
		fat.setIsEntity((short) 1);
		fat.setDescricao(ToolString.clearSpecialCharacXML(ToolReflections.getDescName(classe)));
		fat.setClasse(classe.getCanonicalName());

		return fat;
	}

	/**
	 * Builds a plain field token from the dotted path plus the attribute, e.g. cliente.endereco.
	 * plus cidade. It passes an empty end marker, so putFormat wraps the token in @ signs.
	 */
	private void addObjectToTreeSelecao(TreePath path) {
		if (path.getLastPathComponent() != null) {
			NodeObj c = (NodeObj) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
			String token = ToolTextDynamic.getAuxField(c.fullPath + c.getAtributo());
			putFormat(token, "");
		}
	}

	/**
	 * Opens a finder to pick an ObjectObsDinamica record, and inserts nothing if none is chosen.
	 * Otherwise the token combines the node's dotted path with the chosen record's identifier.
	 */
	private void addObjectToTreeSelecaoSubObs(TreePath path) {
		if (path.getLastPathComponent() == null) {
			return;
		}
		ObjectObsDinamica aux = (ObjectObsDinamica) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOObjectObsDinamica());
		if (aux == null) {
			return;
		}
		NodeObj c = (NodeObj) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
		String token = ToolTextDynamic.getAuxSubObs(c.fullPath + c.getAtributo(), aux.getIdentificador());

		putFormat(token, "");
	}

	protected void putFormat(String formatStart, String formatEnd) {
		if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0
				&& getTxtObservacao() != null) {

			int start = getTxtObservacao().getSelectionStart();
			int end = getTxtObservacao().getSelectionEnd();

			if (formatEnd == null || formatEnd.trim().length() < 1) {
				formatStart = "@" + formatStart + "@";
			}

			final int formatStartLength = formatStart != null ? formatStart.length() : 0;
			if (getTxtObservacao() instanceof JTextArea) {
				((JTextArea) getTxtObservacao()).insert(formatStart, start);
				((JTextArea) getTxtObservacao()).insert(formatEnd, end + formatStartLength);
			} else {
				getTxtObservacao().setText(getTxtObservacao().getText() + formatStart);
			}

			getTxtObservacao().setSelectionStart(start);
			getTxtObservacao().requestFocus();
		}
	}

	/**
	 * Fills the list with mapped class infos, then reapplies the starting class, because setClass
	 * ran while the list was still empty. The tree is then built for the current selection, and
	 * montarArvorePrincipalSelecao ignores a null selection.
	 */
	@Override
	public void afterShow() throws FrameDependenceException {
		List classes = Context.get(ServiceHibernateImpl.class).getMappedClassInfo();
		listClasses.addObjects(classes);
		selecionarOrigem(this.baseClass);

		montarArvorePrincipalSelecao((ClassInfo) listClasses.getSelectedValue());
	}

	public void setClass(Class base) {
		this.baseClass = base;
		selecionarOrigem(base);
	}

	/**
	 * Locking makes the list read-only and disabled, so the user cannot switch away from the
	 * preselected class.
	 */
	public void setBloquearOrigem(boolean bloquearOrigem) {
		this.bloquearOrigem = bloquearOrigem;
		if (bloquearOrigem) {
			listClasses.setReadOnly();
			listClasses.setEnabled(false);
		} else {
			listClasses.setReadWrite();
			listClasses.setEnabled(true);
		}

	}

	/**
	 * Works from the tree's current selection path on each click: entity nodes are expanded, with
	 * children built on the first visit, and non-entity nodes get a popup with the two insert
	 * actions.
	 */
	class NodeSelecaoListener extends MouseAdapter {

		JTree tree;

		NodeSelecaoListener(JTree tree) {
			this.tree = tree;
		}

		@Override
		public void mouseClicked(MouseEvent e) {
			TreePath path = tree.getSelectionPath();
			expandCreateTree(path);
			showPopupTreeSelecao(e, path);
		}

		/**
		 * Skips clicks with no selection, nodes without a NodeObj such as the placeholder root,
		 * and entity nodes, so only plain attributes can be inserted. The popup appears 20 pixels
		 * right of the click.
		 */
		private void showPopupTreeSelecao(MouseEvent e, final TreePath path) {
			if (path == null) {
				return;
			}

			DefaultMutableTreeNode d = (DefaultMutableTreeNode) path.getLastPathComponent();
			if (!(d.getUserObject() instanceof NodeObj)) {
				return;
			}
			NodeObj c = (NodeObj) d.getUserObject();
			if (c.getIsEntity() == 1) {
				return;
			}
			JMenuItem j = new JMenuItem("Adicionar");
			j.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					addObjectToTreeSelecao(path);
				}
			});

			JMenuItem j1 = new JMenuItem("Adicionar Sub Observacao");
			j1.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					addObjectToTreeSelecaoSubObs(path);
				}
			});

			JPopupMenu jp = new JPopupMenu();
			jp.add(j);
			jp.add(j1);
			jp.show(tree, e.getX() + 20, e.getY());
		}

	}

	private void expandCreateTree(TreePath path) {
		if (path != null) {
			try {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
				if (!(node.getUserObject() instanceof NodeObj)) {
					return;
				}
				NodeObj ch = (NodeObj) node.getUserObject();

				Class cl = Class.forName(ch.getClasse());
				if (cl.getAnnotation(Entity.class) != null) {
					// Children are built only once, on the first click on a node that has none.
					if (node.getChildCount() == 0) {
						montarArvore(cl, node);
					}
					treeSelecao.expandPath(path);
				}

			} catch (ClassNotFoundException e) {
			}
		}
	}

	/**
	 * Tree node payload: the description is the node label via toString, and the node also holds
	 * the attribute name from the getter, the dotted path of its ancestors ending in a dot, the
	 * class name to load on expansion, and an entity flag of 1 or 0.
	 */
	private class NodeObj {

		private String descricao;
		private String atributo;
		private String fullPath;
		private String classe;
		private Short isEntity;

		public NodeObj() {
		}

		public String getDescricao() {
			return descricao;
		}

		public void setDescricao(String descricao) {
			this.descricao = descricao;
		}

		public String getFullPath() {
			return fullPath;
		}

		public void setFullPath(String fullPath) {
			this.fullPath = fullPath;
		}

		public String getClasse() {
			return classe;
		}

		public void setClasse(String classe) {
			this.classe = classe;
		}

		public Short getIsEntity() {
			return isEntity;
		}

		public void setIsEntity(Short isEntity) {
			this.isEntity = isEntity;
		}

		@Override
		public String toString() {
			return descricao;
		}

		public String getAtributo() {
			return atributo;
		}

		public void setAtributo(String atributo) {
			this.atributo = atributo;
		}
	}

	private ContatoTabbedPane contatoTabbedPane1;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JScrollPane jScrollPane2;
	private ContatoList listClasses;
	private ContatoPanel pnlOrigem;
	private javax.swing.JTree treeSelecao;

	/**
	 * Loads the class by name first. Empty or missing strings are ignored, and an unknown name is
	 * only logged.
	 */
	public void selecionarOrigem(String base) {
		if (!ToolMethods.isStrWithData(base)) {
			return;
		}
		try {
			selecionarOrigem(Class.forName(base));
		} catch (ClassNotFoundException ex) {
			TLogger.get(getClass()).error(ex);
		}
	}

	/**
	 * Linear search for the entry whose name equals the class name ignoring case, then selects it,
	 * which triggers listClassesValueChanged. When no name matches, i ends equal to the number of
	 * entries, and that index is passed to setSelectedIndex.
	 */
	public void selecionarOrigem(Class base) {
		if (base == null) {
			return;
		}
		int i = 0;
		for (Object ob : listClasses.getObjects()) {
			ClassInfo cs = (ClassInfo) ob;
			if (cs.getName().equalsIgnoreCase(base.getName())) {
				break;
			}
			i++;
		}
		listClasses.setSelectedIndex(i);
	}

	public JTextComponent getTxtObservacao() {
		return txtObservacao;
	}

	public void setTxtObservacao(JTextComponent txtObservacao) {
		this.txtObservacao = txtObservacao;
	}

}

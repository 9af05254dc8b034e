/*
 * Lets a user edit a GrupoRepresentantesRel: an identifier, a description and a table of
 * GrupoRepresentantesRelRep rows, each wrapping one Representante. The BasePanel hooks move data
 * between the shared currentObject and the widgets. currentObjectToScreen fills the widgets,
 * screenToCurrentObject builds a new entity from them, and isValidBeforeSave checks it. The search
 * button appends rows for representatives returned by finderLista and skips those already present.
 * The remove button drops the selected rows. The constructor builds the widgets first, then
 * initFields swaps in the real table and column models and registers the listeners.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.gruporepresentantesrel;

import com.touchcomp.basementor.model.vo.GrupoRepresentantesRel;
import com.touchcomp.basementor.model.vo.GrupoRepresentantesRelRep;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Optional;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.gruposrelatorios.gruporepresentantesrel.model.GrupoRepresentantesRelColumnModel;
import mentor.gui.frame.cadastros.gruposrelatorios.gruporepresentantesrel.model.GrupoRepresentantesRelTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class GrupoRepresentantesRelFrame extends BasePanel implements ActionListener {

	private ContatoSearchButton btnPesquisar;
	private ContatoButton btnRemover;
	private ContatoLabel contatoLabel1;
	private ContatoLabel contatoLabel2;
	private ContatoPanel contatoPanel1;
	private JScrollPane jScrollPane1;
	/**
	 * Holds one GrupoRepresentantesRelRep per row; pesquisar and remover edit the rows, and
	 * screenToCurrentObject copies them all into the entity.
	 */
	private ContatoTable tblDados;
	private ContatoTextField txtDescricao;
	private IdentificadorTextField txtIdentificador;

	/**
	 * initComponents must precede initFields, which uses the table and buttons that initComponents
	 * creates.
	 */
	public GrupoRepresentantesRelFrame() {
		initComponents();
		initFields();
	}

	private void initFields() {
		// Discards the four-row placeholder DefaultTableModel from initComponents, so the grid
		// shows representatives instead of blank sample cells.
		tblDados.setModel(new GrupoRepresentantesRelTableModel(null));
		tblDados.setColumnModel(new GrupoRepresentantesRelColumnModel());
		tblDados.setReadWrite();
		btnPesquisar.addActionListener(this);
		btnRemover.addActionListener(this);
	}

	private void initComponents() {

		txtIdentificador = new IdentificadorTextField();
		contatoLabel1 = new ContatoLabel();
		contatoLabel2 = new ContatoLabel();
		txtDescricao = new ContatoTextField();
		jScrollPane1 = new JScrollPane();
		tblDados = new ContatoTable();
		contatoPanel1 = new ContatoPanel();
		btnPesquisar = new ContatoSearchButton();
		btnRemover = new ContatoButton();

		setLayout(new GridBagLayout());

		// Placeholder text, replaced by currentObjectToScreen when a non-null entity is loaded.
		txtIdentificador.setText("identificadorTextField1");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 4, 0, 0);
		add(txtIdentificador, gridBagConstraints);

		contatoLabel1.setText("Identificador");
		// No gridx or gridy is set, so this label is positioned by add order under RELATIVE
		// placement rather than at explicit coordinates.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(5, 4, 0, 0);
		add(contatoLabel1, gridBagConstraints);

		contatoLabel2.setText("Descrição");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(3, 4, 0, 0);
		add(contatoLabel2, gridBagConstraints);

		txtDescricao.setText("contatoTextField1");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 4, 0, 0);
		add(txtDescricao, gridBagConstraints);

		// Temporary model that initFields replaces before the constructor returns.
		tblDados.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
		jScrollPane1.setViewportView(tblDados);

		// Row 5 holds the table. It alone has fill BOTH and nonzero weights, so it absorbs extra
		// width and height when the panel is resized.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.2;
		gridBagConstraints.weighty = 0.2;
		gridBagConstraints.insets = new Insets(0, 4, 0, 0);
		add(jScrollPane1, gridBagConstraints);

		// The two buttons share one inner panel, which fills a single outer cell at row 4.
		contatoPanel1.add(btnPesquisar, new GridBagConstraints());

		btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
		btnRemover.setText("Remover");
		btnRemover.setMinimumSize(new Dimension(120, 25));
		btnRemover.setPreferredSize(new Dimension(120, 25));
		contatoPanel1.add(btnRemover, new GridBagConstraints());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new Insets(3, 4, 0, 0);
		add(contatoPanel1, gridBagConstraints);

	}

	@Override
	public void currentObjectToScreen() {
		// A null current object leaves every widget unchanged rather than cleared.
		GrupoRepresentantesRel vo = (GrupoRepresentantesRel) currentObject;
		if (vo != null) {
			txtIdentificador.setLong(vo.getIdentificador());
			txtDescricao.setText(vo.getDescricao());
			tblDados.addRows(vo.getRepresentantes(), false);
		}
	}

	@Override
	public void screenToCurrentObject() {
		// Creates a new entity on each call instead of editing currentObject, so fields not set
		// from the screen hold the new object's defaults.
		GrupoRepresentantesRel vo = new GrupoRepresentantesRel();
		vo.setIdentificador(txtIdentificador.getLong());
		vo.setDescricao(txtDescricao.getUpperCaseText());
		vo.setRepresentantes(tblDados.getObjects());
		// Sets each row's parent to the new entity so the saved rows refer to it. This runs after
		// setRepresentantes because it iterates the list through the getter.
		vo.getRepresentantes().forEach(i -> i.setGrupoRepresentantesRel(vo));
		currentObject = vo;
	}

	@Override
	public CoreBaseDAO getDAO() {
		return CoreDAOFactory.getInstance().getDAOGrupoRepresentantesRel();
	}

	@Override
	public void getFirstFocus() {
		// Initial focus goes to the description rather than the identifier.
		txtDescricao.requestFocus();
	}

	@Override
	public boolean isValidBeforeSave() {
		// Dereferences currentObject without a null check; screenToCurrentObject always assigns
		// one, so it must exist here.
		GrupoRepresentantesRel vo = (GrupoRepresentantesRel) currentObject;
		// Returns at the first failing check, so a failing description check is reported without
		// also checking the representative list.
		boolean ret = this.validAndShowInfo(vo.getDescricao(), "Campo descrição é obrigatório.");
		if (!ret)
			return false;
		ret = this.validAndShowInfo(vo.getRepresentantes(), "Informe ao menos um representante.");
		if (!ret)
			return false;
		// Only reached when both checks passed, so ret is true.
		return ret;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Chooses the action by event source; any other source is ignored.
		if (e.getSource().equals(btnPesquisar))
			pesquisar();
		else if (e.getSource().equals(btnRemover))
			remover();
	}

	private void remover() {
		// Changes only the grid; the entity reflects the removal once screenToCurrentObject next
		// reads the table.
		this.tblDados.deleteSelectedRowsFromStandardTableModel();
	}

	private void pesquisar() {
		// The representative DAO comes from the same CoreDAOFactory that getDAO uses.
		List<Representante> pesq = finderLista(CoreDAOFactory.getInstance().getDAORepresentante());
		// The current rows are fetched once, before the loop starts.
		List<GrupoRepresentantesRelRep> emps = tblDados.getObjects();
		for (Representante rep : pesq) {
			// Adds a representative only when no existing row holds an equal Representante. For
			// example, rows R1 and R2 plus results R2 and R3 add only R3.
			Optional<GrupoRepresentantesRelRep> found = emps.stream().filter(e -> e.getRepresentante().equals(rep)).findFirst();
			if (!found.isPresent()) {
				GrupoRepresentantesRelRep gr = new GrupoRepresentantesRelRep();
				gr.setRepresentante(rep);
				tblDados.addRow(gr);
			}
		}
	}
}

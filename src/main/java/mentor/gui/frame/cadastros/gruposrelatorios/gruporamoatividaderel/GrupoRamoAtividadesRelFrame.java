/*
 * Lets a user edit a GrupoRamoAtividadeRel: an identifier, a description and a table of
 * GrupoRamoAtividadeRelSub rows, each wrapping one RamoAtividade. The BasePanel hooks move data
 * between the shared currentObject and the widgets. currentObjectToScreen fills the widgets,
 * screenToCurrentObject builds a new entity from them, and isValidBeforeSave checks that entity.
 * The search button appends rows for ramos returned by finderLista and skips those already listed.
 * The remove button deletes the selected rows. The constructor must build the widgets before
 * initFields installs the real table and column models and registers the button listeners.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.gruporamoatividaderel;

import com.touchcomp.basementor.model.vo.GrupoRamoAtividadeRel;
import com.touchcomp.basementor.model.vo.GrupoRamoAtividadeRelSub;
import com.touchcomp.basementor.model.vo.RamoAtividade;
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

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.gruposrelatorios.gruporamoatividaderel.model.GrupoRamoAtivRelColumnModel;
import mentor.gui.frame.cadastros.gruposrelatorios.gruporamoatividaderel.model.GrupoRamoAtivRelTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class GrupoRamoAtividadesRelFrame extends BasePanel implements ActionListener {

	private ContatoSearchButton btnPesquisar;
	private ContatoButton btnRemover;
	private ContatoLabel contatoLabel1;
	private ContatoLabel contatoLabel2;
	private ContatoPanel contatoPanel1;
	private JScrollPane jScrollPane1;
	/**
	 * Holds one GrupoRamoAtividadeRelSub per row; pesquisar and remover change the rows, and
	 * screenToCurrentObject copies all of them into the entity.
	 */
	private ContatoTable tblDados;
	private ContatoTextField txtDescricao;
	private IdentificadorTextField txtIdentificador;

	/**
	 * initComponents must run first, because initFields dereferences tblDados and the buttons that
	 * it creates.
	 */
	public GrupoRamoAtividadesRelFrame() {
		initComponents();
		initFields();
	}

	private void initFields() {
		// Replaces the four-row placeholder DefaultTableModel from initComponents, so the grid
		// shows the group's rows instead of blank sample cells.
		tblDados.setModel(new GrupoRamoAtivRelTableModel(null));
		tblDados.setColumnModel(new GrupoRamoAtivRelColumnModel());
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

		// Placeholder text; currentObjectToScreen overwrites it whenever a non-null entity is
		// shown.
		txtIdentificador.setText("identificadorTextField1");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 4, 0, 0);
		add(txtIdentificador, gridBagConstraints);

		contatoLabel1.setText("Identificador");
		// gridx and gridy stay at GridBagConstraints.RELATIVE here, so this label's cell comes
		// from add order, not from explicit coordinates like the other components.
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

		// Throwaway placeholder model; initFields replaces it before the constructor returns.
		tblDados.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
		jScrollPane1.setViewportView(tblDados);

		// The table sits in row 5, below the button row. It is the only component with fill BOTH
		// and nonzero weights, so it takes the extra space when the panel grows.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.2;
		gridBagConstraints.weighty = 0.2;
		gridBagConstraints.insets = new Insets(0, 4, 0, 0);
		add(jScrollPane1, gridBagConstraints);

		// Both buttons go into one inner panel, which occupies a single cell of the outer grid at
		// row 4.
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
		// With no current object nothing is cleared or filled, so the widgets keep whatever they
		// already held.
		GrupoRamoAtividadeRel vo = (GrupoRamoAtividadeRel) currentObject;
		if (vo != null) {
			txtIdentificador.setLong(vo.getIdentificador());
			txtDescricao.setText(vo.getDescricao());
			tblDados.addRows(vo.getRamosAtividade(), false);
		}
	}

	@Override
	public void screenToCurrentObject() {
		// Builds a fresh entity rather than updating currentObject, so any field this screen does
		// not set keeps the new object's default instead of the previous value.
		GrupoRamoAtividadeRel vo = new GrupoRamoAtividadeRel();
		vo.setIdentificador(txtIdentificador.getLong());
		vo.setDescricao(txtDescricao.getUpperCaseText());
		vo.setRamosAtividade(tblDados.getObjects());
		// Points each row back at the new entity so rows and parent refer to the object being
		// saved. This must follow setRamosAtividade, because it walks the list through the getter.
		vo.getRamosAtividade().forEach(i -> i.setGrupoRamoAtividadeRel(vo));
		currentObject = vo;
	}

	@Override
	public CoreBaseDAO getDAO() {
		return CoreDAOFactory.getInstance().getDAOGrupoRamoAtividadeRel();
	}

	@Override
	public void getFirstFocus() {
		// Focus starts on the description, not on the identifier field.
		txtDescricao.requestFocus();
	}

	@Override
	public boolean isValidBeforeSave() {
		// Casts and dereferences currentObject with no null check, so a current object must be
		// present; screenToCurrentObject always sets one.
		GrupoRamoAtividadeRel vo = (GrupoRamoAtividadeRel) currentObject;
		// Checks stop at the first failure: if the description check fails, the method returns
		// before the row list is checked, so the user sees one message.
		boolean ret = this.validAndShowInfo(vo.getDescricao(), "Campo descrição é obrigatório.");
		if (!ret)
			return false;
		ret = this.validAndShowInfo(vo.getRamosAtividade(), "Informe ao menos um ramo de atividade.");
		if (!ret)
			return false;
		// Reaching this point means both checks passed, so ret is true.
		return ret;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Dispatches on the button that fired; events from any other source do nothing.
		if (e.getSource().equals(btnPesquisar))
			pesquisar();
		else if (e.getSource().equals(btnRemover))
			remover();
	}

	private void remover() {
		// Only the grid changes; the entity picks up the removal when screenToCurrentObject next
		// reads the table.
		this.tblDados.deleteSelectedRowsFromStandardTableModel();
	}

	private void pesquisar() {
		// The ramo DAO comes from DAOFactory, not from the CoreDAOFactory used by getDAO.
		List<RamoAtividade> pesq = finderLista(DAOFactory.getInstance().getRamoAtividadeDAO());
		// The existing rows are read once, before the loop.
		List<GrupoRamoAtividadeRelSub> emps = tblDados.getObjects();
		for (RamoAtividade ramo : pesq) {
			// A ramo is added only if no existing row holds an equal RamoAtividade. For example,
			// rows A and B plus results B and C add only C.
			Optional<GrupoRamoAtividadeRelSub> found = emps.stream().filter(e -> e.getRamoAtividade().equals(ramo)).findFirst();
			if (!found.isPresent()) {
				GrupoRamoAtividadeRelSub gr = new GrupoRamoAtividadeRelSub();
				gr.setRamoAtividade(ramo);
				tblDados.addRow(gr);
			}
		}
	}
}

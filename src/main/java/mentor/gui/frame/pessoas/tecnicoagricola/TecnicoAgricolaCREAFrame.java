/*
 * Swing editor panel for one TecnicoAgricolaCREA record, laid out by initComponents as a toolbar,
 * identification fields and a tabbed pane holding the ART sub-panel and a third-party
 * synchronisation panel. currentObjectToScreen copies a loaded record into the widgets,
 * screenToCurrentObject builds a new record from them and links every ART back to it, and
 * isValidBeforeSave checks that new record. The two update dates have no editable widget, so they
 * are held in fields from load to save and cleared by clearScreen. The UF combo is only filled in
 * afterShow, which also passes the call to the ART panel.
 */
package mentor.gui.frame.pessoas.tecnicoagricola;

import com.touchcomp.basementor.constants.enums.receitaagronomica.EnumConstProvedorRecAgro;
import com.touchcomp.basementor.model.vo.TecnicoAgricolaCREA;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorservice.service.impl.unidadefederativa.ServiceUnidadeFederativaImpl;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Editor panel for one TecnicoAgricolaCREA record and its ART list, saved with its ARTs.
 */
public class TecnicoAgricolaCREAFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chcObrigarEmissaoART;
    private ContatoComboBox cmbProvedorServico;
    private ContatoComboBox cmbUF;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbarItens contatoToolbarItens1;
    private TecnicoAgricolaARTFrame pnlART;
    private ContatoTextField txtCREA;
    private ContatoTextField txtCodigoSincronizacao;
    private ContatoDateTimeTextField txtDataAtualizacaoSisTerc;
    private ContatoTextField txtEnderecoEntEmbalagens;
    private IdentificadorTextField txtIdentificador;
    private ContatoIntegerTextField txtNRReceitasMEs;
    private ContatoIntegerTextField txtQtdProdReceita;
    /**
     * Copied from the loaded record and written back unchanged on save; screenToCurrentObject
     * takes the date from here, not from txtDataAtualizacaoSisTerc, so edits in that widget do not
     * reach the record.
     */
    private Date dataAtualizacaoTerc;
    /**
     * No widget shows this date, so it is carried from load to save here to keep the rebuilt
     * record from losing it.
     */
    private Date dataAtualizacao;

    /**
     * The toolbar is created inside initComponents, so it can only be bound to this panel after
     * that call returns.
     */
    public TecnicoAgricolaCREAFrame() {
	initComponents();
	contatoToolbarItens1.setBasePanel(this);
    }

    /**
     * Grid rows of the main panel: toolbar at 0, Identificador at 2 and 3 with the Ativo and ART
     * checkboxes beside it, CREA at 4 and 5, the two counts at 6 and 7, address at 8 and 9, UF at
     * 10 and 11, and the tabs at 13. Only the tabbed pane has fill and weights, so it takes all
     * extra space.
     */
    private void initComponents() {

	contatoLabel1 = new ContatoLabel();
	txtIdentificador = new IdentificadorTextField();
	contatoLabel2 = new ContatoLabel();
	txtEnderecoEntEmbalagens = new ContatoTextField();
	contatoLabel8 = new ContatoLabel();
	cmbUF = new ContatoComboBox();
	txtCREA = new ContatoTextField();
	contatoLabel3 = new ContatoLabel();
	txtQtdProdReceita = new ContatoIntegerTextField();
	txtNRReceitasMEs = new ContatoIntegerTextField();
	contatoLabel4 = new ContatoLabel();
	contatoLabel5 = new ContatoLabel();
	chcAtivo = new ContatoCheckBox();
	chcObrigarEmissaoART = new ContatoCheckBox();
	contatoTabbedPane1 = new ContatoTabbedPane();
	pnlART = new TecnicoAgricolaARTFrame();
	contatoPanel1 = new ContatoPanel();
	contatoLabel10 = new ContatoLabel();
	txtCodigoSincronizacao = new ContatoTextField();
	contatoLabel11 = new ContatoLabel();
	cmbProvedorServico = new ContatoComboBox();
	txtDataAtualizacaoSisTerc = new ContatoDateTimeTextField();
	contatoLabel12 = new ContatoLabel();
	contatoToolbarItens1 = new ContatoToolbarItens();

	setLayout(new GridBagLayout());

	contatoLabel1.setText("Identificador");
	GridBagConstraints gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
	add(contatoLabel1, gridBagConstraints);

	// The placeholder texts set on these fields are overwritten with record values when
	// currentObjectToScreen runs.
	txtIdentificador.setText("identificadorTextField1");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 3;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(0, 5, 4, 0);
	add(txtIdentificador, gridBagConstraints);

	contatoLabel2.setText("Qtd Prod. Receita");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 6;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
	add(contatoLabel2, gridBagConstraints);

	txtEnderecoEntEmbalagens.setText("contatoTextField1");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 9;
	gridBagConstraints.gridwidth = 10;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(0, 5, 4, 0);
	add(txtEnderecoEntEmbalagens, gridBagConstraints);

	contatoLabel8.setText("UF");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 10;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
	add(contatoLabel8, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 11;
	gridBagConstraints.gridwidth = 9;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
	add(cmbUF, gridBagConstraints);

	txtCREA.setText("contatoTextField1");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 5;
	gridBagConstraints.gridwidth = 10;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(0, 5, 4, 0);
	add(txtCREA, gridBagConstraints);

	contatoLabel3.setText("Nr Receitas Mês");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 6;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
	add(contatoLabel3, gridBagConstraints);

	txtQtdProdReceita.setText("contatoIntegerTextField1");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 7;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(0, 4, 0, 0);
	add(txtQtdProdReceita, gridBagConstraints);

	txtNRReceitasMEs.setText("contatoIntegerTextField2");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 7;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(0, 3, 0, 0);
	add(txtNRReceitasMEs, gridBagConstraints);

	contatoLabel4.setText("Endereço Entrega Embalagens");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 8;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
	add(contatoLabel4, gridBagConstraints);

	contatoLabel5.setText("CREA");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 4;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
	add(contatoLabel5, gridBagConstraints);

	chcAtivo.setText("Ativo");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 2;
	gridBagConstraints.gridy = 3;
	add(chcAtivo, gridBagConstraints);

	chcObrigarEmissaoART.setText("Obrigar emissão ART");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 3;
	gridBagConstraints.gridy = 3;
	add(chcObrigarEmissaoART, gridBagConstraints);

	// The ART sub-panel is an editor of its own, fed and read through setList and getList by the
	// load and save methods below.
	contatoTabbedPane1.addTab("ART's", pnlART);

	contatoPanel1.setBorder(BorderFactory.createTitledBorder("Sistema de terceiros"));

	contatoLabel10.setText("Código Sincronização");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 6;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new Insets(3, 5, 0, 0);
	contatoPanel1.add(contatoLabel10, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 7;
	gridBagConstraints.gridwidth = 12;
	gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints.insets = new Insets(0, 5, 3, 0);
	contatoPanel1.add(txtCodigoSincronizacao, gridBagConstraints);

	contatoLabel11.setText("Provedor Servico");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 9;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
	contatoPanel1.add(contatoLabel11, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 10;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.weightx = 0.1;
	gridBagConstraints.weighty = 0.1;
	gridBagConstraints.insets = new Insets(0, 5, 0, 0);
	// DefaultComboBoxModel preselects the first element of a non-empty array, so a new record gets
	// the first provider constant unless the user picks another.
	cmbProvedorServico.setModel(new DefaultComboBoxModel(EnumConstProvedorRecAgro.values()));
	contatoPanel1.add(cmbProvedorServico, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(0, 4, 0, 0);
	contatoPanel1.add(txtDataAtualizacaoSisTerc, gridBagConstraints);

	contatoLabel12.setText("Data Atualização Sistema Terc.");
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.insets = new Insets(4, 4, 0, 0);
	contatoPanel1.add(contatoLabel12, gridBagConstraints);

	contatoTabbedPane1.addTab("Sincronização", contatoPanel1);

	// This constraint is the one that makes the tabbed pane grow with the window: fill BOTH plus
	// nonzero weights in both directions.
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 13;
	gridBagConstraints.gridwidth = 11;
	gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
	gridBagConstraints.weightx = 0.1;
	gridBagConstraints.weighty = 0.1;
	gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
	add(contatoTabbedPane1, gridBagConstraints);

	// Spans four columns at row 0, above the identification fields, so the toolbar sits at the top
	// of the form.
	contatoToolbarItens1.setRollover(true);
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.gridwidth = 4;
	add(contatoToolbarItens1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
	// With no current object the method returns without touching any widget, so the screen keeps
	// whatever it showed before.
	TecnicoAgricolaCREA vo = (TecnicoAgricolaCREA) currentObject;
	if (vo != null) {
	    txtCREA.setText(vo.getCrea());
	    txtEnderecoEntEmbalagens.setText(vo.getEnderecoEntregaEmb());
	    txtIdentificador.setLong(vo.getIdentificador());
	    txtNRReceitasMEs.setInteger(vo.getNrReceitasMes());
	    txtQtdProdReceita.setInteger(vo.getQtdProdReceita());
	    // The UF item is matched against the model loaded in afterShow; before that the combo
	    // holds no UF entries to select.
	    cmbUF.setSelectedItem(vo.getUf());
	    chcAtivo.setSelectedFlag(vo.getAtivo());
	    chcObrigarEmissaoART.setSelectedFlag(vo.getObrigatorioEmissaoART());
	    pnlART.setList(vo.getTecnicoAgrART());
	    // After the list is replaced, the ART panel is moved to its first entry so it shows a row
	    // of the new list rather than a stale position.
	    pnlART.first();
	    dataAtualizacaoTerc = vo.getDataAtualizacaoSisTerc();
	    dataAtualizacao = vo.getDataAtualizacao();
	    // When the record has no provider code, the combo is left as it was, so it may still show
	    // the previous record's provider or the preselected first constant.
	    if (vo.getCodProvServicoRec() != null) {
		EnumConstProvedorRecAgro val = EnumConstProvedorRecAgro.valueOfCodigo(vo.getCodProvServicoRec());
		cmbProvedorServico.setSelectedItem(val);
	    }
	    // The widget only displays this date; the value saved is the one cached in
	    // dataAtualizacaoTerc just above.
	    txtDataAtualizacaoSisTerc.setCurrentDate(vo.getDataAtualizacaoSisTerc());
	    txtCodigoSincronizacao.setText(vo.getCodSincronizacao());
	}
    }

    @Override
    public void screenToCurrentObject() {
	// A new instance is built rather than updating currentObject, so only the values set in this
	// method reach the saved record, which is why the two cached dates are copied in explicitly.
	TecnicoAgricolaCREA vo = new TecnicoAgricolaCREA();
	vo.setAtivo(chcAtivo.isSelectedFlag());
	vo.setObrigatorioEmissaoART(chcObrigarEmissaoART.isSelectedFlag());
	vo.setCrea(txtCREA.getText());
	vo.setEnderecoEntregaEmb(txtEnderecoEntEmbalagens.getText());
	vo.setIdentificador(txtIdentificador.getLong());
	vo.setNrReceitasMes(txtNRReceitasMEs.getInteger());
	vo.setQtdProdReceita(txtQtdProdReceita.getInteger());
	vo.setUf((UnidadeFederativa) cmbUF.getSelectedItem());
	vo.setTecnicoAgrART(pnlART.getList());
	// Each ART gets a reference to the new parent instance, since the list items may still point
	// to the object they were loaded with and the ARTs are saved along with this record.
	vo.getTecnicoAgrART().forEach(i-> i.setTecnicoAgricolaCrea(vo));
	vo.setDataAtualizacao(dataAtualizacao);
	vo.setDataAtualizacaoSisTerc(dataAtualizacaoTerc);
	vo.setCodSincronizacao(txtCodigoSincronizacao.getText());

	// With no provider selected the code stays unset on the new object; with a selection its
	// getValue code is stored, the reverse of the valueOfCodigo lookup used on load.
	EnumConstProvedorRecAgro sel = (EnumConstProvedorRecAgro) cmbProvedorServico.getSelectedItem();
	if (sel != null) {
	    vo.setCodProvServicoRec(sel.getValue());
	}

	// Replacing currentObject is what makes the screen values visible to isValidBeforeSave and the
	// save through getDAO.
	currentObject = vo;
    }

    @Override
    public void clearScreen() {
	super.clearScreen();
	// Both cached dates are reset here, so a record created after clearing does not inherit them.
	dataAtualizacao = null;
	dataAtualizacaoTerc = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
	// The DAO is looked up by entity class on each call, so save and load work on
	// TecnicoAgricolaCREA rows.
	return mentorcore.dao.CoreDAOFactory.getInstance().getDAO(TecnicoAgricolaCREA.class);
    }

    @Override
    public void getFirstFocus() {
	// Focus starts on CREA, the first field that isValidBeforeSave requires.
	txtCREA.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
	// Only the Ativo checkbox is changed here, so every new record starts active; other fields
	// keep whatever clearing left.
	chcAtivo.setSelected(true);
    }

    @Override
    public boolean isValidBeforeSave() {
	// Reads currentObject, so screenToCurrentObject must have run first for these checks to see
	// the screen values.
	TecnicoAgricolaCREA vo = (TecnicoAgricolaCREA) currentObject;
	// Checks run in order CREA then UF; the first missing value shows its message and stops the
	// save with false, so only one message appears at a time.
	if (!validAndShowInfo(vo.getCrea(), "Campo CREA/Identificação é obrigatório.")) {
	    return false;
	}
	if (!validAndShowInfo(vo.getUf(), "Campo UF é obrigatório.")) {
	    return false;
	}
	return true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
	// The UF list is fetched from the service ordered by description and the combo model is
	// replaced on every afterShow, so the options follow the current data.
	List<UnidadeFederativa> data = getBean(ServiceUnidadeFederativaImpl.class).getUFsOrdenadasByDescricao();
	cmbUF.setModel(new DefaultComboBoxModel(data.toArray()));
	// The ART sub-panel gets its own afterShow here, and any FrameDependenceException it raises
	// propagates out of this method.
	pnlART.afterShow();
    }

}

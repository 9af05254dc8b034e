/*
 * Builds, stores and exports CNAB collection remittances from a collection bordero. Choosing a
 * bordero in the search panel runs validarBorderoTitulosCobranca. It rejects a bordero that is
 * already used or not released, creates one remittance item per bordero item, fills the one-entry
 * bank combo and loads the remittance types from the first title that has a CNAB configuration.
 * Each table row is a HashMap with keys "item" and "possuiBoleto"; the renderer,
 * screenToCurrentObject, preencherTipoRemessaCnab and the title popup all read these rows. On
 * confirm, boletos are generated for every title and attached to the items before the base save
 * runs. Extra menu options search by title or bordero, write the CNAB file on a background task
 * and print the stored boletos.
 */
package mentor.gui.frame.cnabnovo.cobranca;

import com.touchcomp.basementor.constants.enums.remessacobranca.EnumConstCnabCodificacaoArquivo;
import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.ConfiguracaoCnab;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementor.model.vo.ItemRemessaCnabCobranca;
import com.touchcomp.basementor.model.vo.RemessaCnabCobranca;
import com.touchcomp.basementor.model.vo.TipoRemessaCnab;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoBoletos;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;

import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMenuItem;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTimeTextField;
import contato.util.ContatoOpenToolsUtilities;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cnabnovo.cobranca.model.RemessaCnabCobrancaColumnModel;
import mentor.gui.frame.cnabnovo.cobranca.model.RemessaCnabCobrancaTableModel;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseOrder;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.boleto.UtilityBoleto;

/**
 * Remessa Cnab Cobranca
 */
public class RemessaCnabCobrancaFrame extends BasePanel implements EntityChangedListener, OptionMenuClass {

    /**
     * No widget shows the loaded record's update timestamp, so it is held here.
     * currentObjectToScreen sets it, screenToCurrentObject copies it into the new object it
     * builds, and clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;

    /**
     * getPopupMenuTitulo checks this field: while it is null, that method builds and shows a new
     * popup, and it returns this field.
     */
    private JPopupMenu menu = null;
    /**
     * getMenuIrParaTitulo creates this "Ir para Título" item once, and every popup built by
     * getPopupMenuTitulo reuses it.
     */
    private ContatoMenuItem menuIrTitulo = null;

    private ContatoComboBox cmbBanco;
    private ContatoComboBox cmbCodificacaoArquivo;
    private ContatoComboBox cmbTipoRemessa;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblBanco;
    private ContatoLabel lblHoraGeracao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblNumRegDia;
    private ContatoLabel lblObservacaoTipoRemessa;
    private SearchEntityFrame pnlBorderoTitulosCobranca;
    private ContatoTable tblTitulos;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private ContatoTimeTextField txtHoraGeracao;
    private IdentificadorTextField txtIdentificador;
    private ContatoLongTextField txtNumRegDia;

    /**
     * The order matters. initComponents creates the widgets that initEvents and initTable
     * configure, and initTable replaces the placeholder table model that initComponents sets.
     */
    public RemessaCnabCobrancaFrame() {
	super();
	initComponents();
	initEvents();
	initTable();
    }

    private void initEvents() {
	// The search panel looks up BorderoTitulos records. Because this frame is registered as a
	// listener, a selection reaches objectFindChanged, which starts the bordero validation and
	// item build.
	pnlBorderoTitulosCobranca.setBaseDAO(CoreDAOFactory.getInstance().getDAOBorderoTitulos());
	pnlBorderoTitulosCobranca.getLblCustom().setText("Borderô de Cobrança");
	pnlBorderoTitulosCobranca.addEntityChangedListener(this);
	// Clears the placeholder text that initComponents gives the label; a remittance type's
	// observation fills it later.
	lblObservacaoTipoRemessa.setText("");
    }

    private void initTable() {
	// The model starts empty. Rows are added by preencherTabelaTitulos as HashMaps holding the
	// item under "item" and a Boolean under "possuiBoleto".
	tblTitulos.setModel(new RemessaCnabCobrancaTableModel(new ArrayList()));
	tblTitulos.setColumnModel(new RemessaCnabCobrancaColumnModel());
	tblTitulos.setReadWrite();
	// The popup check runs on both press and release because Swing reports isPopupTrigger on press
	// on some platforms and on release on others.
	tblTitulos.addMouseListener(new MouseAdapter() {
	    @Override
	    public void mousePressed(MouseEvent e) {
		if (e.isPopupTrigger()) {
		    RemessaCnabCobrancaFrame.this.getPopupMenuTitulo(e);
		}
	    }

	    @Override
	    public void mouseReleased(MouseEvent e) {
		if (e.isPopupTrigger()) {
		    RemessaCnabCobrancaFrame.this.getPopupMenuTitulo(e);
		}
	    }

	});
    }

    /**
     * Lets a caller open the frame with a bordero already chosen. It only sets and shows the
     * bordero in the search panel.
     */
    public void preencherPnlBorderoTitulosCobranca(BorderoTitulos borderoTitulos) {
	pnlBorderoTitulosCobranca.setAndShowCurrentObject(borderoTitulos);
    }

    /**
     * Selections from the search panel arrive through objectFindChanged, so this callback does
     * nothing.
     */
    @Override
    public void objectChanged(Object objectChanged, Object source) {
	//Nothing...
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        pnlBorderoTitulosCobranca = new SearchEntityFrame();
        jScrollPane1 = new JScrollPane();
        // The table comes from createTable rather than a plain constructor so that it uses the
        // row-colouring renderer.
        tblTitulos = this.createTable();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        lblBanco = new ContatoLabel();
        cmbBanco = new ContatoComboBox();
        lblHoraGeracao = new ContatoLabel();
        txtHoraGeracao = new ContatoTimeTextField();
        lblNumRegDia = new ContatoLabel();
        txtNumRegDia = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        cmbTipoRemessa = new ContatoComboBox();
        cmbCodificacaoArquivo = new ContatoComboBox();
        lblObservacaoTipoRemessa = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlBorderoTitulosCobranca, gridBagConstraints);

        // Minimum, preferred and maximum sizes are all 425 by 390, so the layout cannot resize the
        // titles table area.
        jScrollPane1.setMaximumSize(new Dimension(425, 390));
        jScrollPane1.setMinimumSize(new Dimension(425, 390));
        jScrollPane1.setPreferredSize(new Dimension(425, 390));

        // Placeholder model from the form editor; initTable replaces it before the frame is used.
        tblTitulos.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);

        // Legend text for the green row colour that the renderer gives to items whose boleto is
        // found in another remittance.
        contatoLabel7.setText("Boleto já esta contido em uma remessa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 2, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        // Foreground and background are both green, so the text cannot be seen and the label shows
        // as a green swatch next to the legend.
        contatoLabel8.setBackground(Color.green);
        contatoLabel8.setForeground(Color.green);
        contatoLabel8.setText("cv");
        contatoLabel8.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        lblBanco.setText("Banco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblBanco, gridBagConstraints);

        // The user cannot pick the bank. preencherBanco replaces its model with a single entry
        // taken from the bordero or the record.
        cmbBanco.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbBanco, gridBagConstraints);

        lblHoraGeracao.setText("Hora Geracao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblHoraGeracao, gridBagConstraints);

        // Read-only. clearScreen sets it to the current time, and currentObjectToScreen sets it
        // from the record.
        txtHoraGeracao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtHoraGeracao, gridBagConstraints);

        lblNumRegDia.setText("Num. Reg. Dia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblNumRegDia, gridBagConstraints);

        // Read-only. currentObjectToScreen fills it from the record's file sequence number.
        txtNumRegDia.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNumRegDia, gridBagConstraints);

        contatoLabel1.setText("Tipo Remessa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        // Each selection change refreshes the observation label through setObservacaoTipoRemessa.
        cmbTipoRemessa.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoRemessaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbTipoRemessa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // afterShow fills this combo's model with every EnumConstCnabCodificacaoArquivo value.
        contatoPanel1.add(cmbCodificacaoArquivo, gridBagConstraints);

        lblObservacaoTipoRemessa.setText("observacao tipo remessa");
        lblObservacaoTipoRemessa.setAutoscrolls(true);
        lblObservacaoTipoRemessa.setFont(new Font("Tahoma", Font.BOLD, 11));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(lblObservacaoTipoRemessa, gridBagConstraints);

        contatoLabel2.setText("Codificação do Arquivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Keeps lblObservacaoTipoRemessa matched to the remittance type selected now.
     */
    private void cmbTipoRemessaItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbTipoRemessaItemStateChanged
	setObservacaoTipoRemessa();
    }//GEN-LAST:event_cmbTipoRemessaItemStateChanged

    @Override
    public void currentObjectToScreen() {
	// Fills every widget from the stored remittance. The bordero is read from the first item
	// (getBorderoTitulosCobranca), so the record must have at least one item.
	RemessaCnabCobranca vo = (RemessaCnabCobranca) currentObject;
	if (vo != null) {
	    txtIdentificador.setLong(vo.getIdentificador());
	    txtDataCadastro.setCurrentDate(vo.getDataCadastro());
	    txtEmpresa.setEmpresa(vo.getEmpresa());
	    dataAtualizacao = vo.getDataAtualizacao();
	    // Shows the bordero without going through validarBorderoTitulosCobranca, which is reached
	    // only through objectFindChanged.
	    pnlBorderoTitulosCobranca.setAndShowCurrentObject(this.getBorderoTitulosCobranca(vo));
	    cmbBanco.setSelectedItem(vo.getInstituicaoValores());
	    txtHoraGeracao.setCurrentDate(vo.getHoraGeracao());
	    txtNumRegDia.setLong(vo.getNumeroSequenciaArquivo());
	    // Adds one table row per stored item. Each row runs a query in boletoPossuiRemessa to
	    // decide the green colouring.
	    preencherTabelaTitulos(vo.getItemRemessaCobranca());
	    // Replaces the bank combo model with a one-entry model holding the record's bank and
	    // selects that bank.
	    preencherBanco(vo.getInstituicaoValores());
	    cmbTipoRemessa.setSelectedItem(vo.getTipoRemessa());
	    // Reloads the type combo from the first item's CNAB configuration and reselects the
	    // record's type. The setSelectedItem call just above works against whatever model the
	    // combo holds before this reload.
	    this.selectTipoRemessaCnab(vo.getItemRemessaCobranca(), vo);
	    // The record stores the encoding as an id; EnumConstCnabCodificacaoArquivo.get maps it
	    // back to the enum value the combo holds.
	    EnumConstCnabCodificacaoArquivo val = EnumConstCnabCodificacaoArquivo.get(vo.getCodificacaoArquivo());
	    cmbCodificacaoArquivo.setSelectedItem(val);
	}
    }

    @Override
    public void screenToCurrentObject() {
	// Builds a new object on every call instead of editing the loaded one. Fields with no widget,
	// such as the update timestamp, must be carried over explicitly or they are lost.
	RemessaCnabCobranca vo = new RemessaCnabCobranca();
	vo.setIdentificador(txtIdentificador.getLong());
	vo.setDataCadastro(txtDataCadastro.getCurrentDate());
	vo.setEmpresa(txtEmpresa.getEmpresa());
	vo.setDataAtualizacao(dataAtualizacao);
	vo.setInstituicaoValores((InstituicaoValores) cmbBanco.getSelectedItem());
	// The time field returns a Date; the entity expects a Timestamp.
	vo.setHoraGeracao(DateUtil.toTimestamp(txtHoraGeracao.getCurrentDate()));
	vo.setNumeroSequenciaArquivo(txtNumRegDia.getLong());
	// Takes the items from the table rows and points each one back to this new object, then
	// returns them sorted by ordenarListaItens.
	vo.setItemRemessaCobranca(this.getItensRemessaCobranca(vo));
	vo.setTipoRemessa((TipoRemessaCnab) cmbTipoRemessa.getSelectedItem());
	EnumConstCnabCodificacaoArquivo sel = (EnumConstCnabCodificacaoArquivo) cmbCodificacaoArquivo.getSelectedItem();
	// With no encoding selected, the field stays unset, and isValidBeforeSave then rejects the
	// record.
	if (sel != null) {
	    vo.setCodificacaoArquivo(sel.getEnumId());
	}
	currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
	return CoreDAOFactory.getInstance().getDAORemessaCnabCobranca();
    }

    @Override
    public void getFirstFocus() {
	pnlBorderoTitulosCobranca.requestFocus();
    }

    @Override
    public void clearScreen() {
	// After the base clear, the generation time defaults to now instead of staying empty.
	super.clearScreen();
	dataAtualizacao = null;
	txtHoraGeracao.setCurrentDate(new Date());
    }

    @Override
    public boolean isValidBeforeSave() {
	RemessaCnabCobranca vo = (RemessaCnabCobranca) currentObject;
	boolean retValue = true;
	retValue = TextValidation.validateRequired(pnlBorderoTitulosCobranca.getCurrentObject());
	if (!retValue) {
	    DialogsHelper.showError("Borderô de Título de Cobrança é obrigatório!");
	    pnlBorderoTitulosCobranca.requestFocus();
	    return false;
	}
	retValue = TextValidation.validateRequired(vo.getInstituicaoValores());
	if (!retValue) {
	    DialogsHelper.showError("Banco é obrigatório!");
	    cmbBanco.requestFocus();
	    return false;
	}
	retValue = TextValidation.validateRequired(vo.getTipoRemessa());
	if (!retValue) {
	    DialogsHelper.showError("O Tipo Remessa CNAB é obrigatório!");
	    cmbTipoRemessa.requestFocus();
	    return false;
	}
	retValue = TextValidation.validateRequired(vo.getCodificacaoArquivo());
	if (!retValue) {
	    DialogsHelper.showError("O Codificação do Arquivo é obrigatório!");
	    cmbCodificacaoArquivo.requestFocus();
	    return false;
	}
	return retValue;
    }

    @Override
    public void objectFindChanged(Object objectFind, Object source) {
	// Only the bordero search panel is handled; other sources are ignored.
	if (source.equals(pnlBorderoTitulosCobranca)) {
	    this.validarBorderoTitulosCobranca((BorderoTitulos) pnlBorderoTitulosCobranca.getCurrentObject());
	}

    }

    /**
     * Steps in order: reject a bordero that already has a remittance, reject a bank that is not
     * released, build the items into the table, set the bank, then load the remittance types from
     * those table rows. The type lookup reads tblTitulos, so it must follow
     * createItemRemessaCobranca. An ExceptionService from any step shows its message and clears
     * the bordero, bank and table.
     */
    public void validarBorderoTitulosCobranca(BorderoTitulos borderoTitulos) {
	try {
	    if (this.existeCnabBordero(borderoTitulos)) {
		throw new ExceptionService("Já existe uma Geração Arquivo CNAB com este Borderô!");
	    }
	    if (this.verificarLiberacaoCnab(borderoTitulos)) {
		throw new ExceptionService("Instituição de Valor não Liberado para a Empresa!");
	    }
	    this.createItemRemessaCobranca(borderoTitulos);
	    this.preencherBanco(borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor());
	    preencherTipoRemessaCnab(tblTitulos.getObjects(), borderoTitulos);
	} catch (ExceptionService ex) {
	    logger.error(ex.getClass(), ex);
	    DialogsHelper.showError(ex.getMessage());
	    this.clearBorderoTitulos();
	}
    }

    /**
     * Searches for a remittance with an item whose bordero has this bordero's identifier. Finding
     * any remittance returns true. The search uses a unique-result query.
     */
    private boolean existeCnabBordero(BorderoTitulos borderoTitulos) throws ExceptionService {
	BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAORemessaCnabCobranca().getVOClass());
	bc.and().equal("itemRemessaCobranca.itemBordero.borderoCobranca.identificador", borderoTitulos.getIdentificador());
	RemessaCnabCobranca remessa = (RemessaCnabCobranca) Service.executeSearchUniqueResult(bc);
	if (remessa != null) {
	    return true;
	}
	return false;
    }

    /**
     * Returns true, which blocks the bordero, only when liberarCnab is not 1 and the bank number
     * equals "999". Any other bank number passes whatever the flag holds. For example, liberarCnab
     * 0 with nrBanco "001" gives false; liberarCnab 0 with "999" gives true.
     */
    private boolean verificarLiberacaoCnab(BorderoTitulos borderoTitulos) {
	InstituicaoValores instituicaoValores = borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor();
	return !instituicaoValores.getLiberarCnab().equals((short) 1) && instituicaoValores.getNrBanco().equals("999");
    }

    /**
     * Wraps each item in a HashMap row. The possuiBoleto value is computed once here and the
     * renderer reuses it, so it is not refreshed while the row is displayed.
     */
    private void preencherTabelaTitulos(List<ItemRemessaCnabCobranca> itemRemessa) {
	List<HashMap> list = new ArrayList<>();
	for (ItemRemessaCnabCobranca i : itemRemessa) {
	    HashMap h = new HashMap();
	    h.put("item", i);
	    h.put("possuiBoleto", boletoPossuiRemessa(i));
	    list.add(h);
	}
	tblTitulos.addRows(list, false);
    }

    private void preencherBanco(InstituicaoValores instituicaoValor) {
	// Arrays.asList(x).toArray() gives a one-element array, so the combo offers only this bank.
	DefaultComboBoxModel modelBanco = new DefaultComboBoxModel(Arrays.asList(instituicaoValor).toArray());
	cmbBanco.setModel(modelBanco);
	this.cmbBanco.setSelectedItem(instituicaoValor);
    }

    /**
     * Resets only what the bordero filled: search panel, bank combo and table. The type combo and
     * its observation label keep their previous contents.
     */
    private void clearBorderoTitulos() {
	this.pnlBorderoTitulosCobranca.clear();
	this.cmbBanco.clear();
	this.tblTitulos.clear();
    }

    @Override
    public void confirmAction() throws ExceptionService {
	try {
	    RemessaCnabCobranca vo = (RemessaCnabCobranca) currentObject;
	    this.verificarNaoExisteBoleto(vo);
	    super.confirmAction();
	} catch (ExceptionGeracaoBoletos ex) {
	    logger.error(ex.getMessage(), ex);
	    DialogsHelper.showError("Erro ao salvar a Remessa. Não foi possível gerar código de barras para os boletos!\n"
		    + "Favor verificar!\n\n" + ex.getMessage());
	}
    }

    /**
     * Collects the title of every item in item order and sends them together to the boleto utility
     * with the session's financial options, user, user group and company. Any reported error stops
     * the process with an ExceptionService listing the errors.
     */
    private void verificarNaoExisteBoleto(RemessaCnabCobranca remessa) throws ExceptionService, ExceptionGeracaoBoletos {
	List<Titulo> listTitulo = new ArrayList<>();
	for (ItemRemessaCnabCobranca item : remessa.getItemRemessaCobranca()) {
	    listTitulo.add(item.getItemBordero().getTitulo());
	}
	ResultProcessGerBol r = CoreUtilityFactory.getUtilityBoleto().converterSalvarEGerarBoletoTitulo(listTitulo, StaticObjects.getOpcaoFinanceira(), false, StaticObjects.getUsuario(), StaticObjects.getGrupoUsuario(), StaticObjects.getLogedEmpresa());
	if (r.hasErrors()) {
	    throw new ExceptionService("Erro ao gerar os boletos.\n" + String.valueOf(r.getErrosGerados()));
	}
	// Matches boletos to items by title equality, using the first boleto found for each title. An
	// item whose title has no returned boleto keeps whatever boleto it already had.
	for (ItemRemessaCnabCobranca i : remessa.getItemRemessaCobranca()) {
	    for (BoletoTitulo b : r.getBoletos()) {
		if (i.getItemBordero().getTitulo().equals(b.getTitulo())) {
		    i.setBoleto(b);
		    break;
		}
	    }
	}
    }

    @Override
    public List getOptions() {
	List aux = new ArrayList();
	aux.add(OptionMenu.newInstance().setTexto("Pesquisar P/ Titulo").setIdOption(0));
	aux.add(OptionMenu.newInstance().setTexto("Pesquisar P/ Borderô").setIdOption(1));
	aux.add(OptionMenu.newInstance().setTexto("Salvar Arquivo Cnab").setIdOption(2));
	aux.add(OptionMenu.newInstance().setTexto("Imprimir Boletos").setIdOption(3));
	return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
	if (option.getIdOption() == 0) {
	    this.findRemessaCobrancaPorTitulo();
	} else if (option.getIdOption() == 1) {
	    this.findRemessaCobrancaPorBordero();
	} else if (option.getIdOption() == 2) {
	    this.validarRemessaCnabCobranca();
	} else if (option.getIdOption() == 3) {
	    this.imprimirBoletos();
	}
    }

    /**
     * Writing the file needs a saved record: an identifier present and greater than zero. An
     * unsaved or empty screen gets an error message instead.
     */
    private void validarRemessaCnabCobranca() {
	RemessaCnabCobranca remessaCnabCobranca = (RemessaCnabCobranca) currentObject;
	if (remessaCnabCobranca != null && remessaCnabCobranca.getIdentificador() != null && remessaCnabCobranca.getIdentificador() > 0) {
	    this.pesquisarCaminhoRemessaCnabCobranca(remessaCnabCobranca);
	} else {
	    DialogsHelper.showError("Primeiro, selecione um Remessa Cnab Cobranca!");
	}
    }

    private void pesquisarCaminhoRemessaCnabCobranca(RemessaCnabCobranca remessaCnabCobranca) {
	// Asks for a folder with "remessa_cnab_cobranca" as the suggested name. A null result means no
	// folder was chosen, and nothing is generated.
	File file = ContatoFileChooserUtilities.getDirectoryToSave("remessa_cnab_cobranca");
	if (file != null) {
	    this.gerarArquivoRemessaCnabCobranca(remessaCnabCobranca, file);
	} else {
	    DialogsHelper.showError("Primeiro, selecione uma pasta onde o arquivo será salvo!");
	}
    }

    /**
     * The generation runs inside a MentorRunnable registered with the main frame, not directly in
     * this method.
     */
    private void gerarArquivoRemessaCnabCobranca(final RemessaCnabCobranca remessaCnabCobranca, final File file) {
	MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando Remessa Cnab Cobrança") {
	    @Override
	    public void run() {
		try {
		    ConfiguracaoCnab configuracao = null;
		    // Uses the CNAB configuration of the first item whose title has one. If no title has a
		    // configuration, the task returns without generating anything and without a message.
		    for (ItemRemessaCnabCobranca i : remessaCnabCobranca.getItemRemessaCobranca()) {
			if (i.getItemBordero().getTitulo().getConfiguracaoCnab() != null) {
			    configuracao = i.getItemBordero().getTitulo().getConfiguracaoCnab();
			    break;
			}
		    }
		    if (configuracao == null) {
			return;
		    }
		    CoreRequestContext r = new CoreRequestContext();
		    r.setAttribute("file", file);
		    r.setAttribute("arquivoRemessaCnab", remessaCnabCobranca);
		    r.setAttribute("tipoNumero", configuracao.getTipoNumeroTitulo());
		    // The encoding defaults to ANSI's id. If isStrWithData accepts the record's own
		    // encoding, that value replaces the default; a record saved with ANSI gives the same
		    // result either way.
		    r.setAttribute("codificacaoArquivo", EnumConstCnabCodificacaoArquivo.ANSI.getEnumId());
		    if (RemessaCnabCobrancaFrame.this.isStrWithData(remessaCnabCobranca.getCodificacaoArquivo())) {
			r.setAttribute("codificacaoArquivo", remessaCnabCobranca.getCodificacaoArquivo());
		    }
		    // The CNAB service receives the folder, the remittance, the configuration's
		    // title-number type and the encoding in the request context. Its ExceptionService is
		    // caught below and shown to the user.
		    CoreServiceFactory.getServiceCnab().execute(r, "gerarRemessaCobranca");
		    DialogsHelper.showInfo("Arquivo Remessa Cnab Cobrança gerado com sucesso!");
		} catch (ExceptionService ex) {
		    RemessaCnabCobrancaFrame.this.logger.error(ex.getMessage(), ex);
		    DialogsHelper.showError(ex.getMessage());
		}
	    }
	};
	MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Rows are coloured by priority. Red when the title's collection situation has tipoCobranca 3
     * or 4. Otherwise yellow when antecipado is 1. Otherwise green when the item has a boleto and
     * possuiBoleto is true. For example, an antecipado title under tipoCobranca 3 shows red,
     * because red is tested first. Selected rows keep the selection colours.
     */
    private ContatoTable createTable() {
	return new ContatoTable() {
	    @Override
	    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component comp = super.prepareRenderer(renderer, row, column);
		// The table can show rows in a different order from its model, so the view row is
		// converted to a model index before its HashMap is read.
		int aux = this.convertRowIndexToModel(row);
		HashMap h = (HashMap) this.getObject(aux);
		ItemRemessaCnabCobranca i = (ItemRemessaCnabCobranca) h.get("item");
		// Unboxes the Boolean that preencherTabelaTitulos stores, so every row must carry the
		// "possuiBoleto" key.
		boolean possuiRemessa = (Boolean) h.get("possuiBoleto");
		if (i != null && !isLineSelected(row)) {
		    if (i.getItemBordero().getTitulo().getCarteiraCobranca().getSituacaoCobranca().getTipoCobranca().equals((short) 3)
			    || i.getItemBordero().getTitulo().getCarteiraCobranca().getSituacaoCobranca().getTipoCobranca().equals((short) 4)) {
			comp.setBackground(Color.RED);
		    } else if (i.getItemBordero().getTitulo().getAntecipado() != null && i.getItemBordero().getTitulo().getAntecipado().equals((short) 1)) {
			comp.setBackground(Color.YELLOW);
		    } else if (i.getBoleto() != null && possuiRemessa) {
			comp.setBackground(Color.GREEN);
		    }
		}
		return comp;
	    }

	    // Compares the view row with the selected view rows of tblTitulos, the field this table is
	    // assigned to after creation.
	    private boolean isLineSelected(int row) {
		for (int i = 0; i < tblTitulos.getSelectedRows().length; i++) {
		    if (tblTitulos.getSelectedRows()[i] == row) {
			return true;
		    }
		}
		return false;
	    }
	};
    }

    /**
     * Works only in screen state 0. The user picks a title in a finder, and every remittance that
     * contains that title becomes the navigable list, starting at the first.
     */
    private void findRemessaCobrancaPorTitulo() {
	if (this.getCurrentState() == 0) {
	    Titulo titulo = (Titulo) finder(DAOFactory.getInstance().getDAOTitulo());
	    List<RemessaCnabCobranca> remessas = new ArrayList<>();
	    if (titulo != null) {
		try {
		    BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAORemessaCnabCobranca().getVOClass());
		    bc.and().equal("itemRemessaCobranca.itemBordero.titulo.identificador", titulo.getIdentificador());
		    remessas = (List<RemessaCnabCobranca>) Service.executeSearch(bc);
		    if (remessas != null && !remessas.isEmpty()) {
			setList(remessas);
			first();
			currentObjectToScreen();
		    } else {
			// Empty result: the navigation list is emptied and the screen cleared before the
			// message appears.
			setList(new ArrayList());
			currentObjectToScreen();
			clearScreen();
			DialogsHelper.showError("O Título não possui nenhuma Remessa!");
		    }
		} catch (ExceptionService ex) {
		    logger.error(ex.getCause(), ex);
		    DialogsHelper.showError("Erro ao pesquisar as Remessas!");
		}
	    } else {
		DialogsHelper.showError("Primeiro informe um Título para pesquisa!");
	    }
	} else {
	    DialogsHelper.showError("O status da tela não permite esta operação!");
	}
    }

    /**
     * Every item built by createItemRemessaCobranca comes from one bordero, so the first item's
     * bordero stands for all of them. The list must not be empty.
     */
    private BorderoTitulos getBorderoTitulosCobranca(RemessaCnabCobranca vo) {
	return vo.getItemRemessaCobranca().get(0).getItemBordero().getBorderoCobranca();
    }

    /**
     * Creates one remittance item per bordero item and attaches the title's active boleto, if the
     * utility finds one. The items are not linked to a remittance yet; getItensRemessaCobranca
     * sets that link when the screen is read.
     */
    private void createItemRemessaCobranca(BorderoTitulos borderoTitulos) {
	List<ItemRemessaCnabCobranca> itensRemessa = new ArrayList<>();
	for (ItemBorderoCobranca i : borderoTitulos.getItemBorderoCobranca()) {
	    ItemRemessaCnabCobranca item = new ItemRemessaCnabCobranca();
	    item.setItemBordero(i);
	    item.setBoleto(new UtilityBoleto().verificarBoletoTituloAtivo(i.getTitulo()));
	    itensRemessa.add(item);
	}
	this.preencherTabelaTitulos(itensRemessa);
    }

    /**
     * Reads the same item objects that the table rows hold and sets each one's remittance to vo,
     * so the rows and the returned list share those objects.
     */
    private List<ItemRemessaCnabCobranca> getItensRemessaCobranca(RemessaCnabCobranca vo) {
	List<ItemRemessaCnabCobranca> itens = new ArrayList<>();
	for (Object ob : tblTitulos.getObjects()) {
	    HashMap h = (HashMap) ob;
	    ItemRemessaCnabCobranca i = (ItemRemessaCnabCobranca) h.get("item");
	    i.setRemessaCobranca(vo);
	    itens.add(i);
	}
	return this.ordenarListaItens(itens);
    }

    /**
     * Needs a current record. The title-number type comes from the first title with a CNAB
     * configuration; if no title has one, the method returns with no message. After that, the
     * record must also have a positive identifier.
     */
    private void imprimirBoletos() {
	RemessaCnabCobranca remessa = (RemessaCnabCobranca) currentObject;
	if (remessa == null) {
	    DialogsHelper.showError("Primeiro, selecione um Remessa Cnab Cobranca!");
	    return;
	}
	ConfiguracaoCnab configuracao = null;
	for (ItemRemessaCnabCobranca i : remessa.getItemRemessaCobranca()) {
	    if (i.getItemBordero().getTitulo().getConfiguracaoCnab() != null) {
		configuracao = i.getItemBordero().getTitulo().getConfiguracaoCnab();
		break;
	    }
	}
	if (configuracao == null) {
	    return;
	}
	if (remessa != null && remessa.getIdentificador() != null && remessa.getIdentificador() > 0) {
	    CoreRequestContext r = new CoreRequestContext();
	    try {
		// Items without a boleto add null entries to this list; a list with no entries at all
		// skips generation.
		List<BoletoTitulo> boletos = this.getBoletos(remessa);
		if (boletos != null && !boletos.isEmpty()) {
		    r.setAttribute("boletos", boletos);
		    r.setAttribute("usuario", StaticObjects.getUsuario());
		    r.setAttribute("grupoUsuarios", StaticObjects.getGrupoUsuario());
		    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
		    r.setAttribute("tipoNumero", configuracao.getTipoNumeroTitulo());
		    // The boleto service returns one DataOutputBI per generated output, and each file is
		    // opened with the system handler in turn.
		    List<DataOutputBI> data = (List<DataOutputBI>) CoreServiceFactory.getServiceBoletoTitulo().execute(r, "gerarBoletoTitulo");
		    for (DataOutputBI dataOutput : data) {
			ContatoOpenToolsUtilities.openFile(dataOutput.getFile().getAbsolutePath());
		    }
		}
	    } catch (ExceptionService | ContatoOpenToolsException ex) {
		logger.error(ex.getMessage(), ex);
		DialogsHelper.showError(ex.getMessage());
	    }
	} else {
	    DialogsHelper.showError("Primeiro, selecione um Remessa Cnab Cobranca!");
	}
    }

    /**
     * One entry per item, in item order, null where an item has no boleto.
     */
    private List<BoletoTitulo> getBoletos(RemessaCnabCobranca remessa) {
	List<BoletoTitulo> boletos = new ArrayList<>();
	for (ItemRemessaCnabCobranca i : remessa.getItemRemessaCobranca()) {
	    boletos.add(i.getBoleto());
	}
	return boletos;
    }

    /**
     * Works only in screen state 0. It expects at most one remittance per bordero, which
     * existeCnabBordero enforces when a bordero is chosen, and shows that remittance alone in the
     * navigation list.
     */
    private void findRemessaCobrancaPorBordero() {
	if (this.getCurrentState() == 0) {
	    BorderoTitulos bordero = (BorderoTitulos) finder(DAOFactory.getInstance().getDAOBorderoTitulos());
	    RemessaCnabCobranca remessa = null;
	    if (bordero != null) {
		try {
		    BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAORemessaCnabCobranca().getVOClass());
		    bc.and().equal("itemRemessaCobranca.itemBordero.borderoCobranca.identificador", bordero.getIdentificador());
		    remessa = (RemessaCnabCobranca) Service.executeSearchUniqueResult(bc);
		    if (remessa != null) {
			setList(Arrays.asList(remessa));
			first();
			currentObjectToScreen();
		    } else {
			setList(new ArrayList());
			currentObjectToScreen();
			clearScreen();
			DialogsHelper.showError("O Borderô não possui nenhuma Remessa!");
		    }
		} catch (ExceptionService ex) {
		    logger.error(ex.getCause(), ex);
		    DialogsHelper.showError("Erro ao pesquisar as Remessas!");
		}

	    } else {
		DialogsHelper.showError("Primeiro informe um Borderô para pesquisa!");
	    }
	} else {
	    DialogsHelper.showError("O status da tela não permite esta operação!");
	}
    }

    /**
     * Reads the item rows from the table and takes the CNAB configuration of the first title that
     * has one. That configuration's bank must equal the bordero's bank. The types are loaded
     * ordered by codigo, the first is selected and its observation is shown. An empty or null row
     * list does nothing.
     */
    private void preencherTipoRemessaCnab(List itensRemessas, BorderoTitulos borderoTitulos) {
	try {
	    ConfiguracaoCnab conf = null;
	    InstituicaoValores inst = borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor();
	    if (itensRemessas != null && !itensRemessas.isEmpty()) {
		for (Object o : itensRemessas) {
		    HashMap hs = (HashMap) o;
		    ItemRemessaCnabCobranca i = (ItemRemessaCnabCobranca) hs.get("item");
		    if (i.getItemBordero().getTitulo().getConfiguracaoCnab() != null) {
			conf = i.getItemBordero().getTitulo().getConfiguracaoCnab();
			break;
		    }
		}
		if (conf == null) {
		    DialogsHelper.showError("Nenhum Título que compõe a remessa possui Configuracação CNAB. Por este motivo nenhum tipo de remessa sera carregado!");
		    return;
		} else if (!conf.getInstituicaoValores().equals(inst)) {
		    DialogsHelper.showError("A instituição de valor da conta de valores é diferente da cadastrada na configuração CNAB. Por este motivo nenhum tipo de remessa sera carregado!");
		    return;
		}
		List<TipoRemessaCnab> tiposRemessa = this.preencherTipoRemessa(conf);
		if (tiposRemessa != null && !tiposRemessa.isEmpty()) {
		    TipoRemessaCnab t = tiposRemessa.get(0);
		    DefaultComboBoxModel modelBanco = new DefaultComboBoxModel(tiposRemessa.toArray());
		    cmbTipoRemessa.setModel(modelBanco);
		    cmbTipoRemessa.setSelectedItem(t);
		    lblObservacaoTipoRemessa.setText(t.getObservacao());
		} else {
		    lblObservacaoTipoRemessa.setText("");
		    DialogsHelper.showError("Nenhum tipo remessa foi encontrado para esta configuração CNAB. Por este motivo nenhum tipo de remessa sera carregado."
			    + " Contate o Suporte Tecnico!");
		}
	    }
	} catch (ExceptionService ex) {
	    logger.error(ex.getCause(), ex);
	    DialogsHelper.showError("Erro ao pesquisar os Tipos de Remessa CNAB!");
	}
    }

    /**
     * Queries every TipoRemessaCnab linked to the configuration, ordered by codigo. The first
     * entry of this list is the default in preencherTipoRemessaCnab.
     */
    private List<TipoRemessaCnab> preencherTipoRemessa(ConfiguracaoCnab conf) throws ExceptionService {
	BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOTipoRemessaCnab().getVOClass());
	bc.and().equal("configuracaoCnab", conf);
	bc.setOrders(Arrays.asList(new BaseOrder("codigo")));
	List<TipoRemessaCnab> tiposRemessa = (List<TipoRemessaCnab>) Service.executeSearch(bc);
	return tiposRemessa;
    }

    /**
     * Used when a saved record is loaded. It finds the configuration the same way as
     * preencherTipoRemessaCnab but skips the bank comparison, and selects the record's stored type
     * instead of the first. If no types are found, the combo and label stay unchanged.
     */
    private void selectTipoRemessaCnab(List<ItemRemessaCnabCobranca> itensRemessas, RemessaCnabCobranca remessa) {
	try {
	    ConfiguracaoCnab conf = null;
	    if (itensRemessas != null && !itensRemessas.isEmpty()) {
		for (Object o : itensRemessas) {
		    ItemRemessaCnabCobranca i = (ItemRemessaCnabCobranca) o;
		    if (i.getItemBordero().getTitulo().getConfiguracaoCnab() != null) {
			conf = i.getItemBordero().getTitulo().getConfiguracaoCnab();
			break;
		    }
		}
		if (conf == null) {
		    DialogsHelper.showError("Nenhum Título que compõe a remessa possui Configuracação CNAB. Por este motivo nenhum tipo de remessa sera carregado!");
		    return;
		}
		List<TipoRemessaCnab> tiposRemessa = this.preencherTipoRemessa(conf);
		if (tiposRemessa != null && !tiposRemessa.isEmpty()) {
		    DefaultComboBoxModel modelBanco = new DefaultComboBoxModel(tiposRemessa.toArray());
		    cmbTipoRemessa.setModel(modelBanco);
		    cmbTipoRemessa.setSelectedItem(remessa.getTipoRemessa());
		    lblObservacaoTipoRemessa.setText(remessa.getTipoRemessa().getObservacao());
		}
	    }
	} catch (ExceptionService ex) {
	    logger.error(ex.getCause(), ex);
	    DialogsHelper.showError("Erro ao pesquisar os Tipos de Remessa CNAB!");
	}
    }

    /**
     * A null selection, for example an empty model, blanks the label instead of failing.
     */
    private void setObservacaoTipoRemessa() {
	TipoRemessaCnab t = (TipoRemessaCnab) cmbTipoRemessa.getSelectedItem();
	if (t != null) {
	    lblObservacaoTipoRemessa.setText(t.getObservacao());
	} else {
	    lblObservacaoTipoRemessa.setText("");
	}
    }

    /**
     * True when some remittance other than this item's own contains the item's boleto. When the
     * item already belongs to a saved remittance, that remittance's id is excluded, so a loaded
     * record does not flag its own boletos. For example, an item of remittance 10 whose boleto
     * also appears in remittance 12 gives true; one found only in 10 gives false. A new item has
     * no remittance yet, so any remittance holding the boleto counts. An item with no boleto, or a
     * failed query, gives false.
     */
    private boolean boletoPossuiRemessa(ItemRemessaCnabCobranca i) {
	try {
	    if (i.getBoleto() == null) {
		return false;
	    }
	    BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAORemessaCnabCobranca().getVOClass());
	    bc.and().equal("itemRemessaCobranca.boleto.identificador", i.getBoleto().getIdentificador());
	    if (i.getRemessaCobranca() != null && i.getRemessaCobranca().getIdentificador() != null) {
		bc.and().notEqual("identificador", i.getRemessaCobranca().getIdentificador());
	    }
	    RemessaCnabCobranca remessa = (RemessaCnabCobranca) Service.executeSearchUniqueResult(bc);
	    return remessa != null;
	} catch (ExceptionService ex) {
	    logger.error(ex.getCause(), ex);
	    DialogsHelper.showError("Erro ao verificar se o Boleto possui Remessa!");
	    return false;
	}
    }

    /**
     * While the menu field is null, builds a local popup holding the "Ir para Título" item and
     * shows it at the click position. It returns the field's value.
     */
    private JPopupMenu getPopupMenuTitulo(MouseEvent evt) {
	if (this.menu == null) {
	    JPopupMenu menu = new JPopupMenu();
	    menu.add(this.getMenuIrParaTitulo());
	    menu.show(evt.getComponent(), evt.getX(), evt.getY());
	}
	return this.menu;
    }

    /**
     * Creates the menu item and its listener on the first call; later calls return the same
     * instance, so the listener is added only once.
     */
    private ContatoMenuItem getMenuIrParaTitulo() {
	if (menuIrTitulo == null) {
	    menuIrTitulo = new ContatoMenuItem();
	    menuIrTitulo.setText("Ir para Título");
	    menuIrTitulo.addActionListener(new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
		    irParaTituloBaixado();
		}
	    });
	}
	return menuIrTitulo;
    }

    /**
     * Collects the titles of all selected rows and opens TituloFrame with them as its list, in
     * state 0. With no row selected, nothing opens.
     */
    private void irParaTituloBaixado() {
	List<Titulo> aux = new ArrayList<>();
	for (Object o : tblTitulos.getSelectedObjects()) {
	    HashMap h = (HashMap) o;
	    ItemRemessaCnabCobranca item = (ItemRemessaCnabCobranca) h.get("item");
	    aux.add(item.getItemBordero().getTitulo());
	}
	if (!aux.isEmpty()) {
	    MenuDispatcher.gotToResource(new LinkClass(TituloFrame.class).setCurrentList(aux).setState(0));
	}
    }

    /**
     * Sorts the items by person name, then by own invoice number, then by installment number. A
     * missing name counts as "", and a missing number or installment counts as 0. The name
     * comparison ignores case, so names differing only in case fall through to the invoice
     * number.
     */
    private List<ItemRemessaCnabCobranca> ordenarListaItens(List<ItemRemessaCnabCobranca> itens) {
	// Sorts the given list in place and returns that same list.
	Collections.sort(itens, new Comparator<ItemRemessaCnabCobranca>() {
	    @Override
	    public int compare(ItemRemessaCnabCobranca o1, ItemRemessaCnabCobranca o2) {
		String nome1 = o1.getItemBordero().getTitulo().getPessoa().getNome() == null ? "" : o1.getItemBordero().getTitulo().getPessoa().getNome();
		String nome2 = o2.getItemBordero().getTitulo().getPessoa().getNome() == null ? "" : o2.getItemBordero().getTitulo().getPessoa().getNome();
		Short pr1 = o1.getItemBordero().getTitulo().getNumParcTituloEstnota() == null ? (short) 0 : o1.getItemBordero().getTitulo().getNumParcTituloEstnota().shortValue();
		Short pr2 = o2.getItemBordero().getTitulo().getNumParcTituloEstnota() == null ? (short) 0 : o2.getItemBordero().getTitulo().getNumParcTituloEstnota().shortValue();
		// A title without own-invoice payment info counts as invoice number 0. When that info
		// exists, its nota fiscal and numeroNota are read directly.
		Integer numeroNota1 = o1.getItemBordero().getTitulo().getInfPagamentoNfPropria() == null ? 0 : o1.getItemBordero().getTitulo().getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota().intValue();
		Integer numeroNota2 = o2.getItemBordero().getTitulo().getInfPagamentoNfPropria() == null ? 0 : o2.getItemBordero().getTitulo().getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota().intValue();
		int nome = nome1.compareToIgnoreCase(nome2);
		if (nome != 0) {
		    return nome;
		} else if (!numeroNota1.equals(numeroNota2)) {
		    return numeroNota1.compareTo(numeroNota2);
		} else {
		    // Example: two items of the same person, both with invoice 0, compare by installment,
		    // so installment 1 comes before installment 2.
		    return pr1.compareTo(pr2);
		}
	    }
	});
	return itens;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
	cmbCodificacaoArquivo.setModel(new DefaultComboBoxModel(EnumConstCnabCodificacaoArquivo.values()));
    }

    @Override
    public void newAction() throws ExceptionService {
	super.newAction();
	cmbCodificacaoArquivo.setSelectedItem(EnumConstCnabCodificacaoArquivo.ANSI);
    }

}

/*
 * Swing maintenance screen for boleto records tied to receivable titles. It copies a BoletoTitulo
 * between its widgets and currentObject, checks it before saving, and computes the barcode after
 * the record is first persisted. Side-menu options create boletos from chosen titles, regenerate
 * printable boletos, update or reissue the current one, and build a batch of e-mails with a PDF
 * attached to each. The selected Titulo and the last-read update timestamp are kept in two fields
 * that currentObjectToScreen, screenToCurrentObject, clearScreen and the title finder all share.
 * The plain new action is refused and deletion only shows a message, so records come from the menu
 * options and leave service by being deactivated.
 */
package mentor.gui.frame.financeiro.boletotitulo;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.ItemAltBoletoHist;
import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Proxy;
import com.touchcomp.basementor.model.vo.RemessaCnabCobranca;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoBoletos;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.model.net.ProxyNet;
import com.touchcomp.basementortools.tools.email.Email;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.util.ContatoOpenToolsUtilities;

import contatocore.util.ContatoFormatUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.boletotitulo.model.ItemAltBolTitColumnModel;
import mentor.gui.frame.financeiro.boletotitulo.model.ItemAltBolTitTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.LogTituloColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.LogTituloTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.marketing.email.SendEmailFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.ExceptionUtilities;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.jasperreports.auxiliar.FormImpressaoExporterPDF;

/**
 * Besides the usual panel behaviour, it supplies side-menu entries through getOptions and
 * processOption, and it listens for its own title search button through actionPerformed.
 */
public class BoletoTituloFrame extends BasePanel implements OptionMenuClass, New, ActionListener {

    /**
     * Update timestamp read from the loaded boleto in currentObjectToScreen and copied into every
     * object rebuilt by screenToCurrentObject, so a save carries the value the record had when it
     * was shown; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Title the boleto belongs to, set either from the loaded record or by the title finder; it is
     * not a widget, so clearScreen resets it by hand, and verificarExistTitulo searches with this
     * field rather than with currentObject.
     */
    private Titulo titulo;
    private static final TLogger logger = TLogger.get(BoletoTituloFrame.class);

    /**
     * initComponents must run first because initFields configures widgets created there, including
     * replacing the placeholder table models with the real ones.
     */
    public BoletoTituloFrame() {
        initComponents();
        initFields();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtCodigoBarras = new ContatoTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoPanel1 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        txtTitulo = new ContatoTextField();
        btnFindTitulo = new ContatoSearchButton();
        pnlCarteiraCobranca = new SearchCarteiraCobrancaFrame();
        chkAtivo = new ContatoCheckBox();
        pnlDadosBoleto = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtDataVencimento = new ContatoDateTextField();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        txtValor = new ContatoDoubleTextField();
        txtValorJuros = new ContatoDoubleTextField();
        txtValorMulta = new ContatoDoubleTextField();
        txtValorTotal = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        txtValorDesconto = new ContatoDoubleTextField();
        txtNrTitulo = new ContatoLongTextField();
        contatoLabel10 = new ContatoLabel();
        txtNrDocumentoTitulo = new ContatoLongTextField();
        contatoLabel13 = new ContatoLabel();
        txtValorBoleto = new ContatoDoubleTextField();
        contatoLabel14 = new ContatoLabel();
        lblDataLimiteDesconto = new ContatoLabel();
        txtDataLimiteDesconto = new ContatoDateTextField();
        txtAbatimento = new ContatoDoubleTextField();
        contatoLabel15 = new ContatoLabel();
        txtNumTituloInstFinanceira = new ContatoTextField();
        dataCadastroTextField1 = new DataCadastroTextField();
        pnlDadosCalc = new ContatoPanel();
        chcCalcularJuros = new ContatoCheckBox();
        chcCalcularMulta = new ContatoCheckBox();
        chkIncluirDespesaBancarias = new ContatoCheckBox();
        chcInformarValorManual = new ContatoCheckBox();
        contatoLabel12 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlAlteracoesBoletos = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblAlteracoesBoletos = new ContatoTable();
        pnlLogTitulos = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblLogTitulos = new ContatoTable();

        // The top-level grid uses rows 0–1 for identifier, active flag and creation date, row 2
        // for the title, rows 3–4 for the barcode, row 5 for the collection wallet, row 6 for the
        // calculation flags, row 7 for the boleto values, rows 8 and 10 for the observation and
        // row 11 for the tabbed history tables.
        setLayout(new GridBagLayout());

        contatoLabel2.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Código de Barras");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        txtCodigoBarras.setToolTipText("Código Barras do Boleto");
        txtCodigoBarras.setMinimumSize(new Dimension(400, 18));
        txtCodigoBarras.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigoBarras, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel4.setText("Título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        txtTitulo.setToolTipText("Título");
        txtTitulo.setMinimumSize(new Dimension(400, 18));
        txtTitulo.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        contatoPanel1.add(txtTitulo, gridBagConstraints);

        btnFindTitulo.setMaximumSize(new Dimension(150, 20));
        btnFindTitulo.setMinimumSize(new Dimension(150, 20));
        btnFindTitulo.setPreferredSize(new Dimension(150, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnFindTitulo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCarteiraCobranca, gridBagConstraints);

        // Placed in column 1 of row 1 with a 50-pixel left inset, so the active check box sits
        // beside the identifier field instead of under its label.
        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 50, 0, 0);
        add(chkAtivo, gridBagConstraints);

        // Inside pnlDadosBoleto each label goes on row 0 and its field on row 1 of the same
        // column: column 0 title number, 1 origin document, 2 bank title number, 3 due date, 4
        // base value, 5 boleto value, 6 discount, 7 discount deadline, 8 interest, 9 rebate, 10
        // fine, 11 total.
        contatoLabel1.setText("Data Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosBoleto.add(contatoLabel1, gridBagConstraints);

        contatoLabel6.setText("Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosBoleto.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosBoleto.add(txtDataVencimento, gridBagConstraints);

        contatoLabel7.setText("Juros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosBoleto.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Multa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosBoleto.add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Valor Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosBoleto.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosBoleto.add(txtValor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosBoleto.add(txtValorJuros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosBoleto.add(txtValorMulta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosBoleto.add(txtValorTotal, gridBagConstraints);

        contatoLabel5.setText("Nr. Titulo Inst. Financ.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosBoleto.add(contatoLabel5, gridBagConstraints);

        contatoLabel11.setText("Valor Base");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosBoleto.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosBoleto.add(txtValorDesconto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosBoleto.add(txtNrTitulo, gridBagConstraints);

        contatoLabel10.setText("Nr. Titulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosBoleto.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosBoleto.add(txtNrDocumentoTitulo, gridBagConstraints);

        contatoLabel13.setText("Nr. Doc. Origem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosBoleto.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosBoleto.add(txtValorBoleto, gridBagConstraints);

        contatoLabel14.setText("Valor Boleto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosBoleto.add(contatoLabel14, gridBagConstraints);

        lblDataLimiteDesconto.setText("Data Limite Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosBoleto.add(lblDataLimiteDesconto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosBoleto.add(txtDataLimiteDesconto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosBoleto.add(txtAbatimento, gridBagConstraints);

        contatoLabel15.setText("Abatimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosBoleto.add(contatoLabel15, gridBagConstraints);

        txtNumTituloInstFinanceira.setToolTipText("Código Barras do Boleto");
        txtNumTituloInstFinanceira.setMinimumSize(new Dimension(180, 18));
        txtNumTituloInstFinanceira.setPreferredSize(new Dimension(180, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosBoleto.add(txtNumTituloInstFinanceira, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlDadosBoleto, gridBagConstraints);

        // Creation date shares row 1 with the identifier, in column 2, with default constraints.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        add(dataCadastroTextField1, gridBagConstraints);

        chcCalcularJuros.setText("Calcular Juros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosCalc.add(chcCalcularJuros, gridBagConstraints);

        chcCalcularMulta.setText("Calcular Multas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosCalc.add(chcCalcularMulta, gridBagConstraints);

        chkIncluirDespesaBancarias.setText("Incluir Despesas Bancarias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosCalc.add(chkIncluirDespesaBancarias, gridBagConstraints);

        chcInformarValorManual.setText("Informar valor manual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosCalc.add(chcInformarValorManual, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlDadosCalc, gridBagConstraints);

        contatoLabel12.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel12, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(400, 50));
        jScrollPane2.setPreferredSize(new Dimension(400, 50));

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane2.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        // Four-column placeholder model; initFields replaces it with ItemAltBolTitTableModel and
        // its column model, so edits here have no lasting effect.
        tblAlteracoesBoletos.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblAlteracoesBoletos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlAlteracoesBoletos.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Alterações boletos", pnlAlteracoesBoletos);

        // Placeholder as well; initFields swaps in LogTituloTableModel and LogTituloColumnModel
        // and makes the table read-only.
        tblLogTitulos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblLogTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlLogTitulos.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Logs Titulos", pnlLogTitulos);

        // The tabbed pane is the only top-level component given weights and BOTH fill, so it takes
        // any extra space when the panel grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // Does nothing when no record is current; otherwise every widget plus the two non-widget
        // fields are loaded from the boleto.
        BoletoTitulo vo = (BoletoTitulo) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            dataAtualizacao = vo.getDataAtualizacao();
            chkAtivo.setSelectedFlag(vo.getAtivo());
            // The wallet panel only displays its object after currentObjectToScreen is called on
            // it, so the two calls must stay paired.
            pnlCarteiraCobranca.setCurrentObject(vo.getCarteiraCobranca());
            pnlCarteiraCobranca.currentObjectToScreen();
            txtCodigoBarras.setText(vo.getCodigoBarras());
            txtNumTituloInstFinanceira.setText(vo.getNumeroTituloInst());
            txtDataVencimento.setCurrentDate(vo.getDataVencimento());
            txtValor.setDouble(vo.getValorBase());
            txtValorJuros.setDouble(vo.getValorJuros());
            txtValorDesconto.setDouble(vo.getValorDesconto());
            txtDataLimiteDesconto.setCurrentDate(vo.getDataLimiteDesconto());
            txtValorMulta.setDouble(vo.getValorMulta());
            txtValorTotal.setDouble(vo.getValorTotal());
            txtValorBoleto.setDouble(vo.getValorBoleto());
            txtAbatimento.setDouble(vo.getValorAbatimento());
            chcCalcularJuros.setSelectedFlag(vo.getCalcularJuros());
            chcCalcularMulta.setSelectedFlag(vo.getCalcularMulta());
            chcInformarValorManual.setSelectedFlag(vo.getInformarValorManual());
            chkIncluirDespesaBancarias.setSelectedFlag(vo.getCalcularDespBanc());
            // The field is assigned before tituloToScreen because that method reads the field, not
            // the boleto.
            titulo = vo.getTitulo();
            tituloToScreen();
            // Both history tables are filled from the boleto's child lists; screenToCurrentObject
            // later reads the same rows back and re-links them.
            tblLogTitulos.addRows(vo.getLogTitulos(), false);
            txtObservacao.setText(vo.getObservacao());
            tblAlteracoesBoletos.addRows(vo.getItensAltBoleto(), false);
            txtNrTitulo.setLong(vo.getNrTitulo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh instance is built on every call instead of editing the loaded one, so
        // identifier, timestamp and title must be copied back explicitly, and any property not set
        // here keeps whatever a new BoletoTitulo holds.
        BoletoTitulo vo = new BoletoTitulo();
        vo.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobranca.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setTitulo(titulo);
        vo.setCodigoBarras(txtCodigoBarras.getText());
        vo.setNumeroTituloInst(txtNumTituloInstFinanceira.getText());
        vo.setValorBase(txtValor.getDouble());
        vo.setValorJuros(txtValorJuros.getDouble());
        vo.setValorDesconto(txtValorDesconto.getDouble());
        vo.setDataLimiteDesconto(txtDataLimiteDesconto.getCurrentDate());
        vo.setValorMulta(txtValorMulta.getDouble());
        vo.setValorAbatimento(txtAbatimento.getDouble());
        vo.setValorTotal(txtValorTotal.getDouble());
        vo.setValorBoleto(txtValorBoleto.getDouble());
        vo.setCalcularDespBanc(chkIncluirDespesaBancarias.isSelectedFlag());
        vo.setCalcularJuros(chcCalcularJuros.isSelectedFlag());
        vo.setCalcularMulta(chcCalcularMulta.isSelectedFlag());
        // getLogTitulos and getItens point each child row at this new instance before returning
        // the lists, so the children reference the object actually being saved.
        vo.setLogTitulos(getLogTitulos(vo));
        vo.setInformarValorManual(chcInformarValorManual.isSelectedFlag());
        vo.setObservacao(txtObservacao.getText());
        vo.setItensAltBoleto(getItens(vo));
        vo.setNrTitulo(txtNrTitulo.getLong());
        vo.setDataVencimento(txtDataVencimento.getCurrentDate());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Persistence for this screen goes through the boleto DAO from CoreDAOFactory.
        return CoreDAOFactory.getInstance().getDAOBoletoTitulo();
    }

    @Override
    public void getFirstFocus() {
        // Initial focus goes to the collection wallet search panel.
        pnlCarteiraCobranca.requestFocus();
    }

    @Override
    public void clearScreen() {
        // The base class clears the widgets; the timestamp and title live outside them and are
        // reset here so the next record cannot inherit them.
        super.clearScreen();
        dataAtualizacao = null;
        titulo = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Two paths: an inactive boleto skips every field check, while an active one must have a
        // complete collection wallet, a title and no other active boleto for that title. Each
        // failing check shows its own message, focuses the wallet panel and returns false.
        BoletoTitulo vo = (BoletoTitulo) currentObject;
        boolean retValue = false;
        // Deactivating is allowed without field checks; only a persisted boleto (non-null
        // identifier) is checked against CNAB remittances, and it is rejected only when that check
        // returns true.
        if (isEquals(vo.getAtivo(), EnumConstantsMentorSimNao.NAO.getValue())) {
            if (vo.getIdentificador() != null && isValidBoletoDesativadoVinculadoRemessaCobranca(vo)) {
                return false;
            }
            return true;
        }
        retValue = TextValidation.validateRequired(vo.getCarteiraCobranca());
        if (!retValue) {
            DialogsHelper.showError("Carteira de Cobrança é obrigatório.");
            pnlCarteiraCobranca.requestFocus();
            return false;
        }
        // The wallet's nosso-número date is needed, must not lie in the future and must come with
        // an initial nosso número and a wallet code.
        retValue = TextValidation.validateRequired(vo.getCarteiraCobranca().getDataInNossoNumero());
        if (!retValue) {
            DialogsHelper.showError("Data do Nosso Número na Carteira de Cobrança é obrigatório.");
            pnlCarteiraCobranca.requestFocus();
            return false;
        }
        // Example: a date set for tomorrow makes now fall before it and the save is rejected; a
        // date earlier today passes because now is already after it.
        if (new Date().before(vo.getCarteiraCobranca().getDataInNossoNumero())) {
            DialogsHelper.showError("Data Nosso Número na Carteira de Cobrança não pode ser maior que a Data Atual!");
            pnlCarteiraCobranca.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCarteiraCobranca().getNossoNumeroInicial());
        if (!retValue) {
            DialogsHelper.showError("Nosso Número Inicial na Carteira de Cobrança é obrigatório.");
            pnlCarteiraCobranca.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCarteiraCobranca().getCodigoCarteira());
        if (!retValue) {
            DialogsHelper.showError("Código da Carteira na Carteira de Cobrança é obrigatório.");
            pnlCarteiraCobranca.requestFocus();
            return false;
        }
        // A missing title is also reported with focus sent to the wallet panel, since the title
        // has only a read-only text field and a search button.
        retValue = TextValidation.validateRequired(vo.getTitulo());
        if (!retValue) {
            DialogsHelper.showError("Título é obrigatório.");
            pnlCarteiraCobranca.requestFocus();
            return false;
        }
        // Duplicate check for active boletos only: another active boleto for the same title blocks
        // the save.
        if (vo.getAtivo().shortValue() == 1) {
            if (!verificarExistTitulo()) {
                return false;
            }
        }
        // Every failing check returned early, so reaching this line means the last
        // validateRequired result was true.
        return retValue;
    }

    //EVENTOS 
    private void btnFindTituloActionPerformed() {
        // The finder is limited to titles whose pagRec equals 1.
        List restrictions = new ArrayList();
        restrictions.add(new BaseFilter("pagRec", EnumConstantsCriteria.EQUAL, Short.valueOf((short) 1)));
        // The chosen title goes straight into the field, and the field stays null when the finder
        // returns nothing.
        titulo = (Titulo) FinderFrame.findOne(DAOFactory.getInstance().getTituloDAO(), restrictions);
        // The wallet and title text are refreshed only when no other active boleto exists for the
        // title; the title's destination wallet then replaces whatever the wallet panel held.
        if (titulo != null && verificarExistTitulo()) {
            pnlCarteiraCobranca.setCurrentObject(titulo.getCartCobrancaDestino());
            pnlCarteiraCobranca.currentObjectToScreen();
            tituloToScreen();
        }
    }

    /**
     * Shows the title as "identifier - person name" and fills the origin document number. A null
     * title clears the text and sets the number to 0.
     */
    private void tituloToScreen() {
        if (titulo != null) {
            txtTitulo.setText(titulo.getIdentificador() + " - " + titulo.getPessoa().getNome());
            // Source order for the document number: the number of the title's own invoice first,
            // then the RPS number, otherwise 0. For example, a title with no own invoice but RPS
            // 315 shows 315.
            if ((titulo.getInfPagamentoNfPropria() != null) && (titulo.getInfPagamentoNfPropria().getNotaFiscalPropria() != null)) {
                txtNrDocumentoTitulo.setLong(titulo.getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota().longValue());
            } else if (titulo.getRps() != null) {
                txtNrDocumentoTitulo.setLong(titulo.getRps().getNumero());
            } else {
                txtNrDocumentoTitulo.setLong(0l);
            }
        } else {
            clearTitulo();
            txtNrDocumentoTitulo.setLong(0l);
        }
    }

    /**
     * Queries for active boletos of the same title other than the one on screen; any hit shows an
     * info message and returns false. Example: while editing boleto 10 of title T, an active
     * boleto 12 of T blocks, but boleto 10 itself is left out of the search.
     */
    private boolean verificarExistTitulo() {
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOBoletoTitulo().getVOClass());
            b.and().equal("titulo", titulo);
            // Self-exclusion applies only when the identifier is above zero. For an unsaved boleto
            // with a null identifier, every active boleto of the title counts.
            if (txtIdentificador.getLong() != null) {
                if (txtIdentificador.getLong() > 0) {
                    b.and().notEqual("identificador", txtIdentificador.getLong());
                }
            }
            b.and().equal("ativo", (short) 1);
            List<BoletoTitulo> listBoleto = (List<BoletoTitulo>) Service.executeSearch(b);
            if (listBoleto != null && !listBoleto.isEmpty()) {
                DialogsHelper.showInfo("Não poderá gerar boleto para este título, pois, existe boleto ativo com o mesmo título!");
                return false;
            } else {
                return true;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro verificar Título. " + ex.getMessage());
            return false;
        }
    }

    private void clearTitulo() {
        txtTitulo.clear();
    }

    //OPTION MENU
    @Override
    public List getOptions() {
        // The option ids 1 to 5 must match the branches in processOption, which dispatch on these
        // numbers alone.
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Criar Boleto(Titulos)"));
        l.add(OptionMenu.newInstance().setIdOption(2).setTexto("Criar Boleto c/ Base no Anterior"));
        l.add(OptionMenu.newInstance().setIdOption(3).setTexto("Gerar Boleto"));
        l.add(OptionMenu.newInstance().setIdOption(4).setTexto("Atualizar Boleto"));
        l.add(OptionMenu.newInstance().setIdOption(5).setTexto("Enviar Boleto para Cliente"));
        return l;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Saves in two steps: first the validated screen object, then the same object again with
        // its barcode. The flag records whether the first save succeeded, and the catch block uses
        // it to decide between rethrowing and deactivating.
        boolean salvo = false;
        try {
            super.confirmAction();
            salvo = true;
            BoletoTitulo b = (BoletoTitulo) currentObject;
            // The barcode is computed only after the first save, from the number type in the
            // title's CNAB configuration; a title without that configuration fails at this point,
            // after the record is already stored.
            Short tipoNumero = b.getTitulo().getConfiguracaoCnab().getTipoNumeroTitulo();
            b.setCodigoBarras(gerarCodigoBarras(b, tipoNumero));
            currentObject = b;
            super.confirmAction();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // A database error mentioning the UNQ_BOLETO_TITULO constraint is replaced with a
            // readable duplicate-boleto message, whether it came from the first save or the
            // second.
            if (ExceptionUtilities.findMessage(ex, "UNQ_BOLETO_TITULO")) {
                throw new ExceptionService("Já existe um boleto para este título");
            }
            // A failure before the record was stored propagates unchanged. After the first save,
            // the boleto is deactivated and saved again, and an error dialog replaces the
            // exception.
            if (!salvo) {
                throw ex;
            }
            inativarBoleto();
            DialogsHelper.showError("O boleto foi salvo, mas não foi possível gerar o código de barras.\n" + ex.getMessage());
        } catch (ExceptionGeracaoTitulos ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("O boleto foi salvo, mas não foi possível gerar o código de barras.\n" + ex.getMessage());
        }
    }

    /**
     * Sets ativo to 0 on the current object and persists it through the base save directly, so
     * this class's confirmAction and its barcode step do not run again.
     */
    private void inativarBoleto() throws ExceptionService {
        BoletoTitulo b = (BoletoTitulo) currentObject;
        b.setAtivo((short) 0);
        currentObject = b;
        super.confirmAction();
    }

    @Override
    public void processOption(OptionMenu option) {
        // The current object may be null; only options 2 and 4 use it, and they check it through
        // isValidAtualizarTitulo. Options 1, 3 and 5 work from a finder or from the whole loaded
        // list.
        BoletoTitulo vo = (BoletoTitulo) currentObject;
        if (option.getIdOption() == 1) { //Gerar Boletos
            criarBoleto();
        } else if (option.getIdOption() == 2) { //Gerar Novo Boleto Baseado no Anterior
            gerarNovoBoletoComBaseNoAnterior(vo);
        } else if (option.getIdOption() == 3) {
            gerarBoleto();
        } else if (option.getIdOption() == 4) { //atualizar Boleto
            atualizarBoleto(vo);
        } else if (option.getIdOption() == 5) {
            enviarBoletoCliente();
        }
    }

    private void gerarBoleto() {
        // Regenerates the printable output for every boleto in the screen's list, not only the
        // current one, and opens each resulting file with the desktop opener.
        CoreRequestContext r = new CoreRequestContext();
        try {
            List<BoletoTitulo> boletos = getList();
            if (boletos != null && !boletos.isEmpty()) {
                r.setAttribute("boletos", boletos);
                r.setAttribute("usuario", StaticObjects.getUsuario());
                r.setAttribute("grupoUsuarios", StaticObjects.getGrupoUsuario());
                r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                // The number type is read only from the first boleto's title CNAB configuration
                // and then used for the whole batch; the non-empty check above guarantees there is
                // a first element.
                r.setAttribute("tipoNumero", boletos.get(0).getTitulo().getConfiguracaoCnab().getTipoNumeroTitulo());
                List<DataOutputBI> data = (List<DataOutputBI>) CoreServiceFactory.getServiceBoletoTitulo().execute(r, "gerarBoletoTitulo");
                for (DataOutputBI dataOutput : data) {
                    ContatoOpenToolsUtilities.openFile(dataOutput.getFile().getAbsolutePath());
                }
            }
        } catch (ExceptionService | ContatoOpenToolsException ex) {
            // Service and file-opening failures are logged and shown; files opened before the
            // failure stay open.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Delegates barcode building to the boleto utility; confirmAction calls it between its two
     * saves.
     */
    public String gerarCodigoBarras(BoletoTitulo b, Short tipoNumero) throws ExceptionGeracaoTitulos, ExceptionService {
        return CoreUtilityFactory.getUtilityBoleto().getCodigoBarras(b, tipoNumero);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // No extra setup is needed when the screen is shown, so only the base behaviour runs.
        super.afterShow();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Always throws: new boletos are created only through the side-menu options, and the
        // message tells the user so.
        throw new ExceptionService("Operação nao permitida. Clique na lateral para criação de boleto.");
    }

    private void initFields() {
        // Barcode, title text and bank title number are read-only, as are the whole value and
        // calculation panels, so this screen edits mainly the active flag and the observation.
        txtCodigoBarras.setReadOnly();
        txtTitulo.setReadOnly();
        txtNumTituloInstFinanceira.setReadOnly();
        btnFindTitulo.addActionListener(this);
        pnlDadosBoleto.setReadOnly();
        pnlDadosCalc.setReadOnly();

        // Real models replace the generated placeholders; the change log table is also made
        // read-only.
        tblAlteracoesBoletos.setModel(new ItemAltBolTitTableModel(null));
        tblAlteracoesBoletos.setColumnModel(new ItemAltBolTitColumnModel());

        tblLogTitulos.setModel(new LogTituloTableModel(null));
        tblLogTitulos.setColumnModel(new LogTituloColumnModel());
        tblLogTitulos.setReadOnly();

        // Registers the total-value field with the manual-value check box through
        // addComponentToControlEnable.
        chcInformarValorManual.addComponentToControlEnable(txtValorTotal);
    }

    /**
     * When state and selection allow, opens the update dialog and shows the boleto it returns.
     * clearScreen runs first so the title and timestamp fields are reset; if the dialog returns
     * null, currentObjectToScreen does nothing and the screen stays empty.
     */
    private void atualizarBoleto(BoletoTitulo boleto) {
        if (isValidAtualizarTitulo(boleto)) {
            BoletoTitulo bol = AtualizarBoletoTituloFrame.showDialog(boleto);
            clearScreen();
            setCurrentObject(bol);
            currentObjectToScreen();
        }
    }

    /**
     * Same flow as atualizarBoleto, but the dialog produces a new boleto based on the selected
     * one, which then becomes the current object.
     */
    private void gerarNovoBoletoComBaseNoAnterior(BoletoTitulo boleto) {
        if (isValidAtualizarTitulo(boleto)) {
            BoletoTitulo bol = GerarNovoBoletoBaseAnteriorFrame.showDialog(boleto);
            clearScreen();
            setCurrentObject(bol);
            currentObjectToScreen();
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deletion is never carried out; the message tells the user to edit the boleto and
        // deactivate it.
        DialogsHelper.showError("Não é possível deletar o Boleto. Deverá editar e desativar!");
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        // Multiple deletion is refused in the same way as single deletion.
        DialogsHelper.showError("Não é possível deletar o Boleto. Deverá editar e desativar!");
    }

    @Override
    public void editAction() throws ExceptionService {
        // During editing the wallet panel and the title search are disabled, so only the other
        // fields can change on an existing boleto.
        super.editAction();
        pnlCarteiraCobranca.setEnabled(false);
        btnFindTitulo.setEnabled(false);
    }

    /**
     * Update and reissue are allowed only while getCurrentState returns 0 and a boleto is
     * selected; otherwise the user sees a message and nothing opens.
     */
    private boolean isValidAtualizarTitulo(BoletoTitulo boleto) {
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da tela não permite atualizar o titulo.");
            return false;
        }
        if (boleto == null) {
            DialogsHelper.showError("Selecione um Boleto.");
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // btnFindTitulo is the only component that initFields registers with this listener.
        if (e.getSource().equals(btnFindTitulo)) {
            btnFindTituloActionPerformed();
        }
    }

    @Override
    public void cloneObject() throws Exception {
        // Cloning is always refused with UnsupportedOperationException.
        throw new UnsupportedOperationException("Operação não permitida!");
    }

    /**
     * Sets each log row's back-reference to the object being rebuilt, then returns the table's own
     * list, so the object and the table share the same row objects.
     */
    private List<LogTitulos> getLogTitulos(BoletoTitulo vo) {
        for (Object object : tblLogTitulos.getObjects()) {
            LogTitulos log = (LogTitulos) object;
            log.setBoletoTitulo(vo);
        }
        return tblLogTitulos.getObjects();
    }

    /**
     * Same re-linking for the boleto change history rows before they are attached to the rebuilt
     * object.
     */
    private List<ItemAltBoletoHist> getItens(BoletoTitulo vo) {
        for (Object object : tblAlteracoesBoletos.getObjects()) {
            ItemAltBoletoHist item = (ItemAltBoletoHist) object;
            item.setBoletoTitulo(vo);
        }
        return tblAlteracoesBoletos.getObjects();
    }

    //PROCESSOS GERAÇÃO BOLETOS
    private void criarBoleto() {
        // The user picks titles in the finder. The utility converts them to boletos, saves them
        // and generates their output using the financial options, user, user group and logged
        // company.
        List titulos = finderLista(CoreDAOFactory.getInstance().getDAOTitulo());
        try {
            ResultProcessGerBol res = CoreUtilityFactory.getUtilityBoleto().converterSalvarEGerarBoletoTitulo(
                    titulos, StaticObjects.getOpcaoFinanceira(), StaticObjects.getUsuario(), StaticObjects.getGrupoUsuario(), StaticObjects.getLogedEmpresa());
            // Partial failures are reported in one large dialog, but the boletos that were
            // produced are still loaded into the screen list.
            if (res.hasErrors()) {
                DialogsHelper.showBigInfo("Houve erros ao gerar os boletos:\n" + res.getErrosGerados());
            }
            // The list is replaced by the generated boletos and navigation moves to the first one.
            setList(res.getBoletos());
            first();
            for (DataOutputBI dataOut : res.getDataOutput()) {
                // Outputs without a file are skipped; the rest are opened one by one.
                if (dataOut.getFile() != null) {
                    ContatoOpenToolsUtilities.openFile(dataOut.getFile().getAbsolutePath());
                }
            }
        } catch (ExceptionGeracaoBoletos | ContatoOpenToolsException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Returns true only when the boleto appears in some CNAB remittance and the user answers the
     * question with anything but 0; isValidBeforeSave then refuses the save. Example: linked and
     * answer 1 gives true and the save is blocked; answer 0, no link, or a failed search gives
     * false and the save proceeds.
     */
    private boolean isValidBoletoDesativadoVinculadoRemessaCobranca(BoletoTitulo vo) {
        try {
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAORemessaCnabCobranca().getVOClass());
            // Remittances are matched through the path itemRemessaCobranca.boleto.identificador,
            // so the boleto's identifier must be set, which isValidBeforeSave checks before
            // calling.
            bc.and().equal("itemRemessaCobranca.boleto.identificador", vo.getIdentificador());
            List<RemessaCnabCobranca> remessa = (List<RemessaCnabCobranca>) Service.executeSearch(bc);
            if (remessa != null && !remessa.isEmpty()) {
                Integer op = DialogsHelper.showQuestion("O Boleto esta vinculado a uma Remessa CNAB. Deseja continuar? ");
                if (!op.equals(0)) {
                    return true;
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            return false;
        }
        return false;
    }

    //ENVIO DE BOLETOS PARA O CLIENTE
    private void enviarBoletoCliente() {
        // The current list is held in a final local so the anonymous runnable can reach it; that
        // runnable later sorts the list in place.
        final List<BoletoTitulo> listBoletoTitulo = getList();
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando E-mail em Massa!") {

            @Override
            public void run() {
                try {
                    criarEmailEnvioEmMassa(listBoletoTitulo);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        // Registering the runnable with the main frame starts it, so the e-mail batch is built
        // while the screen stays usable.
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Builds one Email per boleto in ascending identifier order, then opens the e-mail sending
     * screen and hands it the batch together with the configured server and template. An exception
     * from any single boleto aborts the whole batch before navigation.
     */
    private void criarEmailEnvioEmMassa(List<BoletoTitulo> listBoletoTitulo) throws ExceptionService {
        List emails = new ArrayList();
        listBoletoTitulo = ordenarPorData(listBoletoTitulo);
        for (BoletoTitulo b : listBoletoTitulo) {
            Email h = enviarParaEnvioEmMassa(b);
            emails.add(h);
        }
        // Navigation happens first; the emails are passed on only if the body panel then holds a
        // SendEmailFrame.
        MenuDispatcher.gotToResource(LinkClass.newInstance(SendEmailFrame.class));
        Component c = MainFrame.getInstance().getBodyPanel().getContent();
        if (c != null && (c instanceof SendEmailFrame)) {
            ((SendEmailFrame) c).showEmails(emails, StaticObjects.getOpcaoFinanceira().getServidorEmailEnvioMassa(),
                    StaticObjects.getOpcaoFinanceira().getModeloEmailEnvioMassa());
        }
    }

    /**
     * Sorts the list in place by boleto identifier, ascending; for example identifiers 7, 3, 5
     * become 3, 5, 7. Every boleto needs a non-null identifier for compareTo, and a null list
     * returns null.
     */
    private List ordenarPorData(List<BoletoTitulo> lista) {
        if (lista != null) {
            Collections.sort(lista, new Comparator() {

                @Override
                public int compare(Object o1, Object o2) {
                    BoletoTitulo item1 = (BoletoTitulo) o1;
                    BoletoTitulo item2 = (BoletoTitulo) o2;
                    return item1.getIdentificador().compareTo(item2.getIdentificador());
                }
            });
            return lista;
        }
        return null;
    }

    private Email enviarParaEnvioEmMassa(BoletoTitulo b) throws ExceptionService {
        // Each message holds a description, the boleto PDF as attachment, the payer's recipients,
        // an optional proxy, the mass-mailing server and the subject and body from the
        // mass-mailing template.
        Email em = new Email(false);
        // Description example: a title of 150 for payer X and boleto 42 gives "Título: X Valor:
        // 150" formatted to 2 decimals, followed by " Id. Boleto Cobrança: 42".
        String descricao = "Título: " + b.getTitulo().getPessoa().getNome() + " Valor: " + ContatoFormatUtil.formataNumero(b.getTitulo().getValor(), 2);
        descricao += " Id. Boleto Cobrança: " + b.getIdentificador().toString();
        em.setDescricao(descricao);
        List<Titulo> listTitulo = new ArrayList<>();
        listTitulo.add(b.getTitulo());
        em.addAnexos(getAnexos(listTitulo));
        em.setDestinatariosStr(getDestinatarios(b.getTitulo().getPessoa()));
        // A proxy is attached only when the logged company has a mail proxy whose type equals 2.
        if ((StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyEmail() != null) && (isEquals(StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyEmail().getTipoProxy(), (short) 2))) {
            em.setProxy(criarProxy(StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyEmail()));
        }

        // No configured server stops the batch with an exception; otherwise every server setting
        // is copied into the Email's own server type.
        ServidorEmail servidor = StaticObjects.getOpcaoFinanceira().getServidorEmailEnvioMassa();
        if (servidor == null) {
            throw new ExceptionService("Primeiro defina o servidor de email para envio do faturamento.");
        } else {
            em.setServidor(new Email.ServidorEmail(servidor.getServidor(), servidor.getServidorImap(), servidor.getServidorPop(), servidor.getEmail(),
                    servidor.getSenha(), servidor.getPortaEmail(), servidor.getNaoAutenticarEmail(),
                    servidor.getLogin(), servidor.getServerProperties(), servidor.getGerarArquivoExtensaoEml(),
                    servidor.getDebugServer()));
        }

        // No template also stops the batch; the subject comes from the template title, and the
        // body is its stored bytes decoded with the platform default charset.
        if (StaticObjects.getOpcaoFinanceira().getModeloEmailEnvioMassa() == null) {
            throw new ExceptionService("Primeiro defina o modelo de email para envio do faturamento.");
        } else {
            em.setAssunto(StaticObjects.getOpcaoFinanceira().getModeloEmailEnvioMassa().getTituloEmail());
            em.setCorpoMensagem(new String(StaticObjects.getOpcaoFinanceira().getModeloEmailEnvioMassa().getModelo()));
        }
        return em;
    }

    /**
     * Builds one attachment per title; the caller always passes a single title.
     */
    private List<File> getAnexos(List<Titulo> listTitulo) throws ExceptionService {
        List ret = new ArrayList();
        for (Titulo t : listTitulo) {
            ret.add(getBoletos(t));
        }
        return ret;
    }

    /**
     * Produces the PDF for a title's active boleto. If several boletos of the title are active,
     * the loop keeps the last one it meets.
     */
    private Object getBoletos(Titulo t) throws ExceptionService {
        try {
            BoletoTitulo boleto = null;
            for (BoletoTitulo b : t.getBoletoTitulo()) {
                if (b.getAtivo().shortValue() == 1) {
                    boleto = b;
                }
            }

            // The request carries the same user, group, company and number-type attributes that
            // gerarBoleto sends, but for a single boleto.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("grupoUsuarios", StaticObjects.getGrupoUsuario());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("tipoNumero", boleto.getTitulo().getConfiguracaoCnab().getTipoNumeroTitulo());
            r.setAttribute("boletos", Arrays.asList(boleto));
            // A BI linked to the boleto's collection wallet for mass sending is required; without
            // it the attachment, and so the whole batch, fails with a message naming the title's
            // wallet.
            BusinessIntelligence bi = boleto.getCarteiraCobranca().getBiVincCartCobEnvioMassa();
            if (bi == null) {
                throw new ExceptionService("A Carteira de Cobrança " + t.getCarteiraCobranca().toString() + " não possui BI de Envio Boleto em Massa vinculado. Favor informar!");
            }
            // A temporary PDF file is created first, and each service output is exported into that
            // same file.
            File f = File.createTempFile("Boleto", ".pdf");
            List<DataOutputBI> data = (List<DataOutputBI>) CoreServiceFactory.getServiceBoletoTitulo().execute(r, "gerarBoletoTitulo");
            for (DataOutputBI out : data) {
                CoreUtilityFactory.getUtilityJasperReports().export(new FormImpressaoExporterPDF(), out, f);
            }
            return f;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar os boletos.\n" + ex.getMessage());
        }
    }

    /**
     * A set, so repeated addresses collapse to one; only address entries that are non-null,
     * flagged active with 1 and carry non-empty text are used.
     */
    private HashSet<String> getDestinatarios(Pessoa p) {
        HashSet h = new HashSet();
        for (EmailPessoa e : p.getComplemento().getEmails()) {
            if ((e != null) && (e.getAtivo() != null) && (e.getAtivo().shortValue() == 1) && (ToolMethods.isStrWithData(e.getEmail()))) {
                h.add(e.getEmail());
            }
        }
        // The financial options' copy address is added when it is set and the send-copy flag is 1.
        if ((StaticObjects.getOpcaoFinanceira().getEmailCopia() != null) && (StaticObjects.getOpcaoFinanceira().getEnviarCopiaEmail().shortValue() == 1)) {
            h.add(StaticObjects.getOpcaoFinanceira().getEmailCopia());
        }
        return h;
    }

    private ProxyNet criarProxy(Proxy proxyEmail) {
        // Builds the network proxy from the stored host, port (narrowed to int), user and
        // password.
        ProxyNet proxy = new ProxyNet(proxyEmail.getHost(), proxyEmail.getPort().intValue(), proxyEmail.getUsuario(), proxyEmail.getSenha());
        return proxy;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoSearchButton btnFindTitulo;
    private ContatoCheckBox chcCalcularJuros;
    private ContatoCheckBox chcCalcularMulta;
    private ContatoCheckBox chcInformarValorManual;
    private ContatoCheckBox chkAtivo;
    private ContatoCheckBox chkIncluirDespesaBancarias;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private DataCadastroTextField dataCadastroTextField1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblDataLimiteDesconto;
    private ContatoPanel pnlAlteracoesBoletos;
    /**
     * Wallet search panel; it is loaded from the boleto or from the chosen title's destination
     * wallet, and it is disabled while editing.
     */
    private SearchCarteiraCobrancaFrame pnlCarteiraCobranca;
    private ContatoPanel pnlDadosBoleto;
    private ContatoPanel pnlDadosCalc;
    private ContatoPanel pnlLogTitulos;
    private ContatoTable tblAlteracoesBoletos;
    private ContatoTable tblLogTitulos;
    private ContatoDoubleTextField txtAbatimento;
    /**
     * Barcode display, read-only; its value comes from gerarCodigoBarras during confirmAction.
     */
    private ContatoTextField txtCodigoBarras;
    private ContatoDateTextField txtDataLimiteDesconto;
    private ContatoDateTextField txtDataVencimento;
    private IdentificadorTextField txtIdentificador;
    private ContatoLongTextField txtNrDocumentoTitulo;
    private ContatoLongTextField txtNrTitulo;
    private ContatoTextField txtNumTituloInstFinanceira;
    private ContatoTextArea txtObservacao;
    private ContatoTextField txtTitulo;
    private ContatoDoubleTextField txtValor;
    private ContatoDoubleTextField txtValorBoleto;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorJuros;
    private ContatoDoubleTextField txtValorMulta;
    /**
     * Total value field; its enabled state is registered with the manual-value check box in
     * initFields.
     */
    private ContatoDoubleTextField txtValorTotal;
    // End of variables declaration//GEN-END:variables
}

/*
 * Builds a Swing filter form for an inventory listing of stock held with or for third parties, and
 * turns its values into parameters for a Jasper report. The constructor creates the widgets, fills
 * defaults, hides the four range panels and registers this object as focus, action and print
 * listener, in that order. Typing an id and leaving the field, or pressing a search button, runs a
 * lookup that writes the record's id and name back into that range's fields. afterShow fills the
 * movement-type combo, whose selection both isValidBeforePrint and print read. isValidBeforePrint
 * checks the date, every enabled range and the movement type, and print reads the same fields into
 * a map handed to RelatorioService.exportSQL.
 */
package mentor.gui.frame.estoque.relatorios;

import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TipoMovimento;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Acts as its own listener for every id field, search button and filter checkbox, so focusLost and
 * actionPerformed pick the work to do by comparing the event source against the widget fields.
 */
public class ListagemInventarioTercFrame extends JPanel implements FocusListener, ActionListener, PrintReportListener, AfterShow {

    private final static TLogger logger = TLogger.get(ListagemInventarioTercFrame.class);
    /**
     * Placeholder texts for the disabled name fields, shown both as the defaults from initFields
     * and after a lookup finds nothing; they are plain instance fields, not static constants.
     */
    private String PRODUTO_INEXISTENTE = "Produto inexistente";
    private String PESSOA_INEXISTENTE = "Pessoa inexistente";
    private String ESPECIE_INEXISTENTE = "Especie inexistente";
    private String SUB_ESPECIE_INEXISTENTE = "Sub-Especie inexistente";
    /**
     * The two inactive texts are only used on the Produto and Pessoa paths, because only those
     * utility lookups raise a not-active exception; Especie and Sub-Especie lookups have no such
     * case.
     */
    private String PRODUTO_INATIVO = "Produto inativo";
    private String PESSOA_INATIVO = "Pessoa inativo";
    /**
     * Search buttons; each passes null to its find method instead of a typed id, which for Especie
     * and Sub-Especie opens FinderFrame.findOne.
     */
    private ContatoSearchButton btnPesqEspecieFinal;
    private ContatoSearchButton btnPesqEspecieInicial;
    private ContatoSearchButton btnPesqPessoaFinal;
    private ContatoSearchButton btnPesqPessoaInicial;
    private ContatoSearchButton btnPesqProdutoFinal;
    private ContatoSearchButton btnPesqProdutoInicial;
    private ContatoSearchButton btnPesqSubEspecieFinal;
    private ContatoSearchButton btnPesqSubEspecieInicial;
    /**
     * Read only in print, where it becomes DESTACAR_MOVIMENTOS_VENC; it has no listener and
     * changes nothing else on the form.
     */
    private ContatoCheckBox chcDestacarMovimentosVencidos;
    /**
     * Filter toggles: each shows or hides its range panel, decides whether isValidBeforePrint
     * checks that range, and decides whether print sends the typed ids or fallback values.
     */
    private ContatoCheckBox chkLeachEspecie;
    private ContatoCheckBox chkLeachPessoa;
    private ContatoCheckBox chkLeachProduto;
    private ContatoCheckBox chkLeachSubEspecie;
    /**
     * Filled in afterShow; the selected TipoMovimento supplies both ID_TIPO_MOVIMENTO and
     * TIPO_MOVIMENTO to the report.
     */
    private ContatoComboBox cmbTipoMovimento;
    /**
     * Its getResult value goes to the report as FECHO.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    /**
     * Keeps the four stock-type radio buttons exclusive; print turns the selected one into the
     * TIPO_ESTOQUE number.
     */
    private ContatoButtonGroup groupTipoEstoque;
    private ContatoLabel lblDataSaldo;
    private ContatoLabel lblFinalEspecie;
    private ContatoLabel lblFinalPessoa;
    private ContatoLabel lblFinalProduto;
    private ContatoLabel lblFinalSubEspecie;
    private ContatoLabel lblInicialEspecie;
    private ContatoLabel lblInicialPessoa;
    private ContatoLabel lblInicialProduto;
    private ContatoLabel lblInicialSubEspecie;
    private ContatoPanel pnlEspecie;
    private ContatoPanel pnlFiltrarEspecie;
    private ContatoPanel pnlFiltrarPessoa;
    private ContatoPanel pnlFiltrarProduto;
    private ContatoPanel pnlFiltrarSubEspecie;
    private ContatoPanel pnlPessoa;
    private ContatoPanel pnlProduto;
    private ContatoPanel pnlSubEspecie;
    private ContatoPanel pnlTipoEstoque;
    private ContatoPanel pnlTipoMovimento;
    /**
     * Gets this frame as its listener in addEvents; print and isValidBeforePrint are the
     * PrintReportListener methods implemented here.
     */
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbEmPorderTerc;
    private ContatoRadioButton rdbEntradaNotaMaeFilha;
    private ContatoRadioButton rdbSaidaNotaMaeFilha;
    private ContatoRadioButton rdbTercEmMeuPoder;
    /**
     * Required before printing; its date is sent as DATA_SALDO.
     */
    private ContatoDateTextField txtDataSaldo;
    /**
     * Name fields are disabled in initFields and written only by lookups; the Long id fields next
     * to them hold the values that validation and print actually read.
     */
    private ContatoTextField txtEspecieFinal;
    private ContatoTextField txtEspecieInicial;
    /**
     * Id fields: leaving one with a positive value triggers a lookup through focusLost.
     */
    private ContatoLongTextField txtIdEspecieFinal;
    private ContatoLongTextField txtIdEspecieInicial;
    private ContatoLongTextField txtIdPessoaFinal;
    private ContatoLongTextField txtIdPessoaInicial;
    private ContatoLongTextField txtIdProdutoFinal;
    private ContatoLongTextField txtIdProdutoInicial;
    private ContatoLongTextField txtIdSubEspecieFinal;
    private ContatoLongTextField txtIdSubEspecieInicial;
    private ContatoTextField txtPessoaFinal;
    private ContatoTextField txtPessoaInicial;
    private ContatoTextField txtProdutoFinal;
    private ContatoTextField txtProdutoInicial;
    private ContatoTextField txtSubEspecieFinal;
    private ContatoTextField txtSubEspecieInicial;

    /**
     * The order matters: initComponents creates every widget that initFields, initPenels and
     * addEvents touch, so running any of them first would dereference null fields.
     */
    public ListagemInventarioTercFrame() {
        initComponents();
        initFields();
        initPenels();
        addEvents();
    }

    /**
     * Creates all widgets first, then places them with GridBagLayout. The on-screen vertical order
     * comes from each gridy, not from the order of add calls; for example pnlTipoEstoque is added
     * first but sits at row 11, below all range panels.
     */
    private void initComponents() {
        groupTipoEstoque = new ContatoButtonGroup();
        pnlTipoEstoque = new ContatoPanel();
        rdbTercEmMeuPoder = new ContatoRadioButton();
        rdbEmPorderTerc = new ContatoRadioButton();
        rdbSaidaNotaMaeFilha = new ContatoRadioButton();
        rdbEntradaNotaMaeFilha = new ContatoRadioButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        lblDataSaldo = new ContatoLabel();
        txtDataSaldo = new ContatoDateTextField();
        pnlProduto = new ContatoPanel();
        lblInicialProduto = new ContatoLabel();
        txtIdProdutoInicial = new ContatoLongTextField();
        txtProdutoInicial = new ContatoTextField();
        btnPesqProdutoInicial = new ContatoSearchButton();
        lblFinalProduto = new ContatoLabel();
        txtIdProdutoFinal = new ContatoLongTextField();
        txtProdutoFinal = new ContatoTextField();
        btnPesqProdutoFinal = new ContatoSearchButton();
        pnlPessoa = new ContatoPanel();
        lblInicialPessoa = new ContatoLabel();
        txtIdPessoaInicial = new ContatoLongTextField();
        txtPessoaInicial = new ContatoTextField();
        btnPesqPessoaInicial = new ContatoSearchButton();
        lblFinalPessoa = new ContatoLabel();
        txtIdPessoaFinal = new ContatoLongTextField();
        txtPessoaFinal = new ContatoTextField();
        btnPesqPessoaFinal = new ContatoSearchButton();
        pnlTipoMovimento = new ContatoPanel();
        cmbTipoMovimento = new ContatoComboBox();
        pnlEspecie = new ContatoPanel();
        lblInicialEspecie = new ContatoLabel();
        lblFinalEspecie = new ContatoLabel();
        txtIdEspecieInicial = new ContatoLongTextField();
        txtIdEspecieFinal = new ContatoLongTextField();
        txtEspecieInicial = new ContatoTextField();
        txtEspecieFinal = new ContatoTextField();
        btnPesqEspecieInicial = new ContatoSearchButton();
        btnPesqEspecieFinal = new ContatoSearchButton();
        pnlSubEspecie = new ContatoPanel();
        lblInicialSubEspecie = new ContatoLabel();
        lblFinalSubEspecie = new ContatoLabel();
        txtIdSubEspecieInicial = new ContatoLongTextField();
        txtIdSubEspecieFinal = new ContatoLongTextField();
        txtSubEspecieInicial = new ContatoTextField();
        txtSubEspecieFinal = new ContatoTextField();
        btnPesqSubEspecieFinal = new ContatoSearchButton();
        btnPesqSubEspecieInicial = new ContatoSearchButton();
        pnlFiltrarProduto = new ContatoPanel();
        chkLeachProduto = new ContatoCheckBox();
        pnlFiltrarPessoa = new ContatoPanel();
        chkLeachPessoa = new ContatoCheckBox();
        pnlFiltrarEspecie = new ContatoPanel();
        chkLeachEspecie = new ContatoCheckBox();
        pnlFiltrarSubEspecie = new ContatoPanel();
        chkLeachSubEspecie = new ContatoCheckBox();
        chcDestacarMovimentosVencidos = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        // createTitledBorder arguments 2 and 0 are the TitledBorder constants for a centered title
        // at the default position; the Produto, Pessoa, Especie and Sub-Especie panels use the
        // same pair.
        pnlTipoEstoque.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Estoque", 2, 0));
        pnlTipoEstoque.setMinimumSize(new Dimension(750, 50));
        pnlTipoEstoque.setPreferredSize(new Dimension(750, 50));

        // initFields preselects this button, so with no user change print sends TIPO_ESTOQUE 2.
        groupTipoEstoque.add(rdbTercEmMeuPoder);
        rdbTercEmMeuPoder.setText("De terceiros, em meu poder");
        pnlTipoEstoque.add(rdbTercEmMeuPoder, new GridBagConstraints());

        groupTipoEstoque.add(rdbEmPorderTerc);
        rdbEmPorderTerc.setText("Em poder de terceiros");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTipoEstoque.add(rdbEmPorderTerc, gridBagConstraints);

        groupTipoEstoque.add(rdbSaidaNotaMaeFilha);
        rdbSaidaNotaMaeFilha.setText("Saida - Notas M\u00e3e/Filha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTipoEstoque.add(rdbSaidaNotaMaeFilha, gridBagConstraints);

        groupTipoEstoque.add(rdbEntradaNotaMaeFilha);
        rdbEntradaNotaMaeFilha.setText("Entrada - Notas M\u00e3e/Filha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTipoEstoque.add(rdbEntradaNotaMaeFilha, gridBagConstraints);

        // Main-panel rows: 1 date field, 2 to 9 alternating checkbox strips and range panels, 10
        // movement type, 11 stock type, 12 highlight checkbox, 13 closing text, 14 print panel.
        // Anchor 19 is GridBagConstraints.PAGE_START.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = 19;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = 19;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // Only this last row has weighty 1.0, so every pixel of extra height goes to row 14;
        // anchor 11 (NORTH) keeps the print panel pressed against the rows above instead of
        // centering it in that space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        lblDataSaldo.setText("Data do Saldo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 19;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(lblDataSaldo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 19;
        add(txtDataSaldo, gridBagConstraints);

        // Every range panel uses the same grid: row 0 the Inicial label, row 1 id, name and search
        // button, row 2 the Final label, row 3 the same trio for the final bound. Anchor 21 is
        // LINE_START, and the 5-pixel left insets separate the three columns.
        pnlProduto.setBorder(BorderFactory.createTitledBorder(null, "Produto", 2, 0));
        pnlProduto.setMinimumSize(new Dimension(500, 100));
        pnlProduto.setPreferredSize(new Dimension(500, 100));

        lblInicialProduto.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 21;
        pnlProduto.add(lblInicialProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 21;
        pnlProduto.add(txtIdProdutoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProduto.add(txtProdutoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProduto.add(btnPesqProdutoInicial, gridBagConstraints);

        lblFinalProduto.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlProduto.add(lblFinalProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 21;
        pnlProduto.add(txtIdProdutoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProduto.add(txtProdutoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProduto.add(btnPesqProdutoFinal, gridBagConstraints);

        // Row 3, right under its checkbox strip at row 2; initPenels hides it until
        // chkLeachProduto is checked.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 19;
        add(pnlProduto, gridBagConstraints);

        pnlPessoa.setBorder(BorderFactory.createTitledBorder(null, "Pessoa", 2, 0));
        pnlPessoa.setMinimumSize(new Dimension(500, 100));
        pnlPessoa.setPreferredSize(new Dimension(500, 100));

        lblInicialPessoa.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 21;
        pnlPessoa.add(lblInicialPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 21;
        pnlPessoa.add(txtIdPessoaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPessoa.add(txtPessoaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPessoa.add(btnPesqPessoaInicial, gridBagConstraints);

        lblFinalPessoa.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlPessoa.add(lblFinalPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 21;
        pnlPessoa.add(txtIdPessoaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPessoa.add(txtPessoaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPessoa.add(btnPesqPessoaFinal, gridBagConstraints);

        // Row 5, under the Pessoa checkbox strip at row 4.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 19;
        add(pnlPessoa, gridBagConstraints);

        // Title position 2 is TitledBorder.TOP, unlike the default position 0 the other titled
        // panels use; the justification is still centered.
        pnlTipoMovimento.setBorder(BorderFactory.createTitledBorder(null, "Tipo Movimento", 2, 2));
        pnlTipoMovimento.setMinimumSize(new Dimension(500, 50));
        pnlTipoMovimento.setPreferredSize(new Dimension(500, 50));

        // Minimum and preferred size are both 330 by 20, so the combo keeps that size whatever the
        // length of the movement-type descriptions.
        cmbTipoMovimento.setMinimumSize(new Dimension(330, 20));
        cmbTipoMovimento.setPreferredSize(new Dimension(330, 20));
        pnlTipoMovimento.add(cmbTipoMovimento, new GridBagConstraints());

        // Row 10 with a 5-pixel top inset, after the last range panel at row 9 and before the
        // stock-type panel at row 11.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = 19;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoMovimento, gridBagConstraints);

        // Same four-row grid as the Produto panel; the widgets are added in a different order, but
        // each sets gridx and gridy, so they land in the same cells.
        pnlEspecie.setBorder(BorderFactory.createTitledBorder(null, "Especie", 2, 0));
        pnlEspecie.setMinimumSize(new Dimension(500, 100));
        pnlEspecie.setPreferredSize(new Dimension(500, 100));

        lblInicialEspecie.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 21;
        pnlEspecie.add(lblInicialEspecie, gridBagConstraints);

        lblFinalEspecie.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlEspecie.add(lblFinalEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 21;
        pnlEspecie.add(txtIdEspecieInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 21;
        pnlEspecie.add(txtIdEspecieFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEspecie.add(txtEspecieInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEspecie.add(txtEspecieFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEspecie.add(btnPesqEspecieInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEspecie.add(btnPesqEspecieFinal, gridBagConstraints);

        // Row 7, under the Especie checkbox strip at row 6.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 19;
        add(pnlEspecie, gridBagConstraints);

        pnlSubEspecie.setBorder(BorderFactory.createTitledBorder(null, "Sub-Especie", 2, 0));
        pnlSubEspecie.setMinimumSize(new Dimension(500, 100));
        pnlSubEspecie.setPreferredSize(new Dimension(500, 100));

        lblInicialSubEspecie.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 21;
        pnlSubEspecie.add(lblInicialSubEspecie, gridBagConstraints);

        lblFinalSubEspecie.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlSubEspecie.add(lblFinalSubEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 21;
        pnlSubEspecie.add(txtIdSubEspecieInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 21;
        pnlSubEspecie.add(txtIdSubEspecieFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSubEspecie.add(txtSubEspecieInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSubEspecie.add(txtSubEspecieFinal, gridBagConstraints);

        // The final search button is added before the initial one, but because both set gridx and
        // gridy explicitly, the add order does not change where they appear.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSubEspecie.add(btnPesqSubEspecieFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSubEspecie.add(btnPesqSubEspecieInicial, gridBagConstraints);

        // Row 9, under the Sub-Especie checkbox strip at row 8 and just above the movement-type
        // panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = 19;
        add(pnlSubEspecie, gridBagConstraints);

        // An empty-title titled border draws just a frame around the checkbox strip, sized 500 by
        // 30 to match the width of the range panels.
        pnlFiltrarProduto.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto.setMinimumSize(new Dimension(500, 30));
        pnlFiltrarProduto.setPreferredSize(new Dimension(500, 30));

        // This checkbox gets anchor 16 (SOUTHWEST), while the Pessoa, Especie and Sub-Especie
        // strips use 18 (NORTHWEST); weightx 1.0 gives it the spare width of its strip.
        chkLeachProduto.setText("Filtrar por Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 16;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlFiltrarProduto.add(chkLeachProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // The strip goes in row 2 of the main panel, so each checkbox sits directly above the
        // range panel it toggles.
        add(pnlFiltrarProduto, gridBagConstraints);

        pnlFiltrarPessoa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarPessoa.setMinimumSize(new Dimension(500, 30));
        pnlFiltrarPessoa.setPreferredSize(new Dimension(500, 30));

        chkLeachPessoa.setText("Filtrar por Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlFiltrarPessoa.add(chkLeachPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarPessoa, gridBagConstraints);

        pnlFiltrarEspecie.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie.setMinimumSize(new Dimension(500, 30));
        pnlFiltrarEspecie.setPreferredSize(new Dimension(500, 30));

        chkLeachEspecie.setText("Filtrar por Especie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlFiltrarEspecie.add(chkLeachEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEspecie, gridBagConstraints);

        pnlFiltrarSubEspecie.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarSubEspecie.setMinimumSize(new Dimension(500, 30));
        pnlFiltrarSubEspecie.setPreferredSize(new Dimension(500, 30));

        chkLeachSubEspecie.setText("Filtrar por Sub-Especie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlFiltrarSubEspecie.add(chkLeachSubEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarSubEspecie, gridBagConstraints);

        // No anchor or insets are set, so the checkbox takes the default CENTER anchor in row 12,
        // between the stock-type panel and the closing text.
        chcDestacarMovimentosVencidos.setText("Destacar movimentos vencidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        add(chcDestacarMovimentosVencidos, gridBagConstraints);
    }

    /**
     * Sets the starting state of the form: name fields become display-only, one stock type is
     * selected, and the final ids and name texts get starting values.
     */
    private void initFields() {
        txtPessoaFinal.setEnabled(false);
        txtPessoaInicial.setEnabled(false);

        txtProdutoFinal.setEnabled(false);
        txtProdutoInicial.setEnabled(false);

        txtEspecieFinal.setEnabled(false);
        txtEspecieInicial.setEnabled(false);

        txtSubEspecieFinal.setEnabled(false);
        txtSubEspecieInicial.setEnabled(false);

        // Without this the group could start with no button selected, and print would then put no
        // TIPO_ESTOQUE at all, since its if-chain has no else.
        rdbTercEmMeuPoder.setSelected(true);

        putClientProperty("ACCESS", -10);

        // Only the final ids get a starting value, 99999999; the initial ids are not set here. The
        // name texts start as placeholders because no lookup has run yet, even for the final ids
        // that already hold a number.
        txtIdProdutoFinal.setLong(99999999L);
        txtProdutoFinal.setText(this.PRODUTO_INEXISTENTE);

        txtProdutoInicial.setText(this.PRODUTO_INEXISTENTE);

        txtIdPessoaFinal.setLong(99999999L);
        txtPessoaFinal.setText(this.PESSOA_INEXISTENTE);

        txtPessoaInicial.setText(this.PESSOA_INEXISTENTE);

        txtIdEspecieFinal.setLong(99999999L);
        txtEspecieFinal.setText(ESPECIE_INEXISTENTE);

        txtEspecieInicial.setText(ESPECIE_INEXISTENTE);

        txtIdSubEspecieFinal.setLong(99999999L);
        txtSubEspecieFinal.setText(SUB_ESPECIE_INEXISTENTE);

        txtSubEspecieInicial.setText(SUB_ESPECIE_INEXISTENTE);
    }

    /**
     * Gaining focus does nothing; lookups run only when an id field loses focus.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Dispatches by event source to the find method for that id field, passing the typed id. A
     * null or non-positive id runs no lookup, so the name field keeps whatever it showed; for
     * example, entering 0 or -3 leaves the previous name visible.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdProdutoInicial)) {
            // The null test comes first, so the short-circuit keeps the <= 0 comparison from
            // unboxing a null Long.
            if (txtIdProdutoInicial.getLong() == null || txtIdProdutoInicial.getLong() <= 0) {
            } else {
                findProdutoInicial(txtIdProdutoInicial.getLong());
            }
        } else if (e.getSource().equals(txtIdProdutoFinal)) {
            // The final id starts at 99999999 from initFields, so tabbing through this field
            // without editing it still runs findProdutoFinal with 99999999.
            if (txtIdProdutoFinal.getLong() == null || txtIdProdutoFinal.getLong() <= 0) {
            } else {
                findProdutoFinal(txtIdProdutoFinal.getLong());
            }
        } else if (e.getSource().equals(txtIdPessoaInicial)) {
            if (txtIdPessoaInicial.getLong() == null || txtIdPessoaInicial.getLong() <= 0) {
            } else {
                findPessoaInicial(txtIdPessoaInicial.getLong());
            }
        } else if (e.getSource().equals(txtIdPessoaFinal)) {
            if (txtIdPessoaFinal.getLong() == null || txtIdPessoaFinal.getLong() <= 0) {
            } else {
                findPessoaFinal(txtIdPessoaFinal.getLong());
            }
        } else if (e.getSource().equals(txtIdEspecieInicial)) {
            if (txtIdEspecieInicial.getLong() == null || txtIdEspecieInicial.getLong() <= 0) {
            } else {
                findEspecieInicial(this.txtIdEspecieInicial.getLong());
            }
        } else if (e.getSource().equals(txtIdEspecieFinal)) {
            if (txtIdEspecieFinal.getLong() == null || txtIdEspecieFinal.getLong() <= 0) {
            } else {
                findEspecieFinal(this.txtIdEspecieFinal.getLong());
            }
        } else if (e.getSource().equals(txtIdSubEspecieInicial)) {
            if (txtIdSubEspecieInicial.getLong() == null || txtIdSubEspecieInicial.getLong() <= 0) {
            } else {
                findSubEspecieInicial(this.txtIdSubEspecieInicial.getLong());
            }
        } else if (e.getSource().equals(txtIdSubEspecieFinal)) {
            if (txtIdSubEspecieFinal.getLong() == null || txtIdSubEspecieFinal.getLong() <= 0) {
            } else {
                findSubEspecieFinal(this.txtIdSubEspecieFinal.getLong());
            }
        }
    }

    /**
     * Search buttons call their find method with null rather than a typed id; the four filter
     * checkboxes only switch the visibility of their range panels.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesqPessoaInicial)) {
            findPessoaInicial(null);
        } else if (e.getSource().equals(btnPesqPessoaFinal)) {
            findPessoaFinal(null);
        } else if (e.getSource().equals(btnPesqProdutoFinal)) {
            findProdutoFinal(null);
        } else if (e.getSource().equals(btnPesqProdutoInicial)) {
            findProdutoInicial(null);
        } else if (e.getSource().equals(btnPesqEspecieInicial)) {
            findEspecieInicial(null);
        } else if (e.getSource().equals(btnPesqEspecieFinal)) {
            findEspecieFinal(null);
        } else if (e.getSource().equals(btnPesqSubEspecieInicial)) {
            findSubEspecieInicial(null);
        } else if (e.getSource().equals(btnPesqSubEspecieFinal)) {
            findSubEspecieFinal(null);
        } else if (e.getSource().equals(chkLeachPessoa)) {
            this.enabledDisabledPanelPessoa();
        } else if (e.getSource().equals(chkLeachProduto)) {
            this.enabledDisabledPanelProduto();
        } else if (e.getSource().equals(chkLeachEspecie)) {
            this.enabledDisabledPanelEspecie();
        } else if (e.getSource().equals(chkLeachSubEspecie)) {
            this.enabledDisabledPanelSubEspecie();
        }
    }

    /**
     * Looks the id up through ProdutoUtilities and writes id and name back on success. Not found
     * and not active only change the name text and keep the typed id, so a checked filter with id
     * 42 and no such product still passes the null checks and is sent as PRODUTO_INICIAL 42. A
     * service error shows a dialog and leaves both fields as they were.
     */
    private void findProdutoInicial(Long id) {
        try {
            Produto p = ProdutoUtilities.findProdutoPorIdentificador(id);
            this.produtoInicialToScreen(p);
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex, ex);
            txtProdutoInicial.setText(PRODUTO_INEXISTENTE);
        } catch (ExceptionService ex) {
            logger.error(ex, ex);
            DialogsHelper.showError("Erro ao pesquisar o Produto.");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex, ex);
            txtProdutoInicial.setText(PRODUTO_INATIVO);
        }
    }

    /**
     * Copies identifier and name from the found product into the initial pair; it runs only when
     * findProdutoPorIdentificador returned without throwing.
     */
    private void produtoInicialToScreen(Produto prod) {
        this.txtIdProdutoInicial.setLong(prod.getIdentificador());
        this.txtProdutoInicial.setText(prod.getNome());
    }

    /**
     * Same flow as findProdutoInicial for the final pair: placeholder text on not found or
     * inactive, dialog on a service error, id and name written back on success.
     */
    private void findProdutoFinal(Long id) {
        try {
            Produto p = ProdutoUtilities.findProdutoPorIdentificador(id);
            this.produtoFinalToScreen(p);
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex, ex);
            txtProdutoFinal.setText(PRODUTO_INEXISTENTE);
        } catch (ExceptionService ex) {
            logger.error(ex, ex);
            DialogsHelper.showError("Erro ao pesquisar o Produto.");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex, ex);
            txtProdutoFinal.setText(PRODUTO_INATIVO);
        }
    }

    /**
     * Copies identifier and name from the found product into the final pair, overwriting the
     * starting value 99999999 when the lookup succeeds.
     */
    private void produtoFinalToScreen(Produto prod) {
        this.txtIdProdutoFinal.setLong(prod.getIdentificador());
        this.txtProdutoFinal.setText(prod.getNome());
    }

    /**
     * PessoaUtilities.findPessoa reports failures as ExceptionService, ExceptionNotFound or
     * ExceptionNotActive; only the service error opens a dialog, while the other two replace the
     * name text with a placeholder and keep the typed id.
     */
    private void findPessoaInicial(Long id) {
        try {
            Pessoa p = PessoaUtilities.findPessoa(id);
            pessoaInicialToScreen(p);
        } catch (ExceptionService ex) {
            logger.error(ex, ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
        } catch (ExceptionNotFound ex) {
            logger.error(ex, ex);
            txtPessoaInicial.setText(this.PESSOA_INEXISTENTE);
        } catch (ExceptionNotActive ex) {
            logger.error(ex, ex);
            txtPessoaInicial.setText(this.PESSOA_INATIVO);
        }
    }

    /**
     * Writes the record's own identifier, so after a successful lookup the id field shows the id
     * of the person that was found.
     */
    private void pessoaInicialToScreen(Pessoa pessoa) {
        txtIdPessoaInicial.setLong(pessoa.getIdentificador());
        txtPessoaInicial.setText(pessoa.getNome());
    }

    /**
     * Mirrors findPessoaInicial for the final pair, with the same three exception cases and the
     * same texts.
     */
    private void findPessoaFinal(Long id) {
        try {
            Pessoa p = PessoaUtilities.findPessoa(id);
            pessoaFinalToScreen(p);
        } catch (ExceptionService ex) {
            logger.error(ex, ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
        } catch (ExceptionNotFound ex) {
            logger.error(ex, ex);
            txtPessoaFinal.setText(this.PESSOA_INEXISTENTE);
        } catch (ExceptionNotActive ex) {
            logger.error(ex, ex);
            txtPessoaFinal.setText(this.PESSOA_INATIVO);
        }
    }

    private void pessoaFinalToScreen(Pessoa pessoa) {
        txtIdPessoaFinal.setLong(pessoa.getIdentificador());
        txtPessoaFinal.setText(pessoa.getNome());
    }

    /**
     * Builds the parameter map for LISTAGEM_INVENTARIO_EST_TERCEIROS.jasper and passes it,
     * together with op unchanged, to RelatorioService.exportSQL. tipoMov is dereferenced without a
     * null check, so this relies on a movement type being selected, which isValidBeforePrint
     * checks.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap r = new HashMap();
            TipoMovimento tipoMov = this.getTipoMovimento();
            r.put("ID_TIPO_MOVIMENTO", tipoMov.getIdentificador());
            r.put("TIPO_MOVIMENTO", tipoMov.getDescricao());
            // The filter flags come from isSelectedFlag, while the range values below branch on
            // the boolean isSelected of the same checkboxes.
            r.put("LEACH_PESSOA", this.chkLeachPessoa.isSelectedFlag());
            r.put("LEACH_PRODUTO", this.chkLeachProduto.isSelectedFlag());
            r.put("LEACH_ESPECIE", this.chkLeachEspecie.isSelectedFlag());
            r.put("LEACH_SUB_ESPECIE", this.chkLeachSubEspecie.isSelectedFlag());
            // Pessoa bounds fall back to 0 and 999999999 when the filter is off, and the other
            // three ranges send null for both bounds. Unchecked gives 0L to 999999999L; checked
            // with ids 3 and 7 gives 3L to 7L. longValue() unboxes, so a checked filter needs both
            // ids present, as isValidBeforePrint requires.
            r.put("PESSOA_INICIAL", this.chkLeachPessoa.isSelected() ? this.txtIdPessoaInicial.getLong().longValue() : 0L);
            r.put("PESSOA_FINAL", this.chkLeachPessoa.isSelected() ? this.txtIdPessoaFinal.getLong().longValue() : 999999999L);
            r.put("PRODUTO_INICIAL", this.chkLeachProduto.isSelected() ? this.txtIdProdutoInicial.getLong() : null);
            r.put("PRODUTO_FINAL", this.chkLeachProduto.isSelected() ? this.txtIdProdutoFinal.getLong() : null);
            r.put("ESPECIE_INICIAL", this.chkLeachEspecie.isSelected() ? this.txtIdEspecieInicial.getLong() : null);
            r.put("ESPECIE_FINAL", this.chkLeachEspecie.isSelected() ? this.txtIdEspecieFinal.getLong() : null);
            r.put("SUB_ESPECIE_INICIAL", this.chkLeachSubEspecie.isSelected() ? this.txtIdSubEspecieInicial.getLong() : null);
            r.put("SUB_ESPECIE_FINAL", this.chkLeachSubEspecie.isSelected() ? this.txtIdSubEspecieFinal.getLong() : null);
            // The company id comes from the logged-in company in StaticObjects, not from any field
            // on this form.
            r.put("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador());
            r.put("DATA_SALDO", this.txtDataSaldo.getCurrentDate());
            r.put("FECHO", this.completaFechoRelatorioFrame1.getResult());
            r.put("DESTACAR_MOVIMENTOS_VENC", this.chcDestacarMovimentosVencidos.isSelectedFlag());
            // Turns the selected stock-type radio button into the number sent as TIPO_ESTOQUE: 6,
            // 2, 11 or 9. With the default selection from initFields the value is 2; with no
            // button selected the key is left out of the map.
            if (rdbEmPorderTerc.isSelected()) {
                r.put("TIPO_ESTOQUE", 6);
            } else if (rdbTercEmMeuPoder.isSelected()) {
                r.put("TIPO_ESTOQUE", 2);
            } else if (rdbSaidaNotaMaeFilha.isSelected()) {
                r.put("TIPO_ESTOQUE", 11);
            } else if (rdbEntradaNotaMaeFilha.isSelected()) {
                r.put("TIPO_ESTOQUE", 9);
            }
            // The report file name is appended to the folder path returned by
            // CoreReportUtil.getNewPathListagens().
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_INVENTARIO_EST_TERCEIROS.jasper", r, op);
        } catch (ExceptionService ex) {
            logger.error(ex, ex);
            DialogsHelper.showError("Erro ao gerar o Relatório.");
        }
    }

    /**
     * Checks in a fixed order and stops at the first problem, showing a message and moving focus
     * to the field at fault: balance date, then each enabled range in the order Pessoa, Produto,
     * Especie, Sub-Especie, then the movement type. Ranges whose checkbox is off are skipped
     * entirely, whatever their fields hold.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (this.txtDataSaldo.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data do Saldo.");
            this.txtDataSaldo.requestFocus();
            return false;
        }
        if (chkLeachPessoa.isSelected()) {
            if (this.txtIdPessoaInicial.getLong() == null) {
                DialogsHelper.showError("Informe a Pessoa Inicial.");
                this.txtIdPessoaInicial.requestFocus();
                return false;
            }
            if (this.txtIdPessoaFinal.getLong() == null) {
                DialogsHelper.showError("Informe a Pessoa Final.");
                this.txtIdPessoaFinal.requestFocus();
                return false;
            }
            // Rejects only a final bound below the initial one; equal bounds pass. With initial 10
            // and final 5 the check fails and focuses the final field, while 10 and 10 pass. Both
            // values were null-checked above, so unboxing them for the comparison cannot hit null.
            if (this.txtIdPessoaFinal.getLong() < this.txtIdPessoaInicial.getLong()) {
                DialogsHelper.showError("Pessoa Inicial deve ser menor que a Pessoa Final.");
                this.txtIdPessoaFinal.requestFocus();
                return false;
            }
        }
        if (this.chkLeachProduto.isSelected()) {
            if (this.txtIdProdutoInicial.getLong() == null) {
                DialogsHelper.showError("Informe o Produto Inicial.");
                this.txtIdProdutoInicial.requestFocus();
                return false;
            }
            if (this.txtIdProdutoFinal.getLong() == null) {
                DialogsHelper.showError("Informe o Produto Final.");
                this.txtIdProdutoFinal.requestFocus();
                return false;
            }
            // Same rule for product ids: initial 200 and final 150 fails, initial 150 and final
            // 150 passes.
            if (this.txtIdProdutoFinal.getLong() < this.txtIdProdutoInicial.getLong()) {
                DialogsHelper.showError("Produto Inicial deve ser menor que o Produto Final.");
                this.txtIdProdutoFinal.requestFocus();
                return false;
            }
        }
        if (this.chkLeachEspecie.isSelected()) {
            if (this.txtIdEspecieInicial.getLong() == null) {
                DialogsHelper.showError("Informe a Especie Inicial.");
                this.txtIdEspecieInicial.requestFocus();
                return false;
            }
            if (this.txtIdEspecieFinal.getLong() == null) {
                DialogsHelper.showError("Informe a Especie Final.");
                this.txtIdEspecieFinal.requestFocus();
                return false;
            }
            // Same rule for especie ids; focus goes to the final id field when the bounds are
            // reversed.
            if (this.txtIdEspecieFinal.getLong() < this.txtIdEspecieInicial.getLong()) {
                DialogsHelper.showError("Especie Inicial deve ser menor que a Especie Final.");
                this.txtIdEspecieFinal.requestFocus();
                return false;
            }
        }
        if (this.chkLeachSubEspecie.isSelected()) {
            if (this.txtIdSubEspecieInicial.getLong() == null) {
                DialogsHelper.showError("Informe a Sub-Especie Inicial.");
                this.txtIdSubEspecieInicial.requestFocus();
                return false;
            }
            if (this.txtIdSubEspecieFinal.getLong() == null) {
                DialogsHelper.showError("Informe a Sub-Especie Final.");
                this.txtIdSubEspecieFinal.requestFocus();
                return false;
            }
            // Same rule for sub-especie ids; focus goes to the final id field when the bounds are
            // reversed.
            if (this.txtIdSubEspecieFinal.getLong() < this.txtIdSubEspecieInicial.getLong()) {
                DialogsHelper.showError("Sub-Especie Inicial deve ser menor que a Sub-Especie Final.");
                this.txtIdSubEspecieFinal.requestFocus();
                return false;
            }
        }
        // Checked last, so a missing date or a bad range is reported before a missing movement
        // type.
        if (this.getTipoMovimento() == null) {
            DialogsHelper.showError("Selecione um Tipo de Movimento");
            this.cmbTipoMovimento.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The four range panels start hidden until their checkbox is turned on. Hiding never clears
     * their fields, so values entered earlier come back when a panel is shown again.
     */
    private void initPenels() {
        pnlPessoa.setVisible(false);
        pnlProduto.setVisible(false);
        pnlEspecie.setVisible(false);
        pnlSubEspecie.setVisible(false);
    }

    /**
     * Registers this object on the eight id fields as focus listener, on the eight search buttons
     * and four filter checkboxes as action listener, and on the print panel. The radio buttons and
     * chcDestacarMovimentosVencidos get no listener and are only read in print.
     */
    private void addEvents() {
        this.txtIdPessoaFinal.addFocusListener(this);
        this.txtIdPessoaInicial.addFocusListener(this);
        this.txtIdProdutoFinal.addFocusListener(this);
        this.txtIdProdutoInicial.addFocusListener(this);
        this.txtIdEspecieFinal.addFocusListener(this);
        this.txtIdEspecieInicial.addFocusListener(this);
        this.txtIdSubEspecieFinal.addFocusListener(this);
        this.txtIdSubEspecieInicial.addFocusListener(this);
        btnPesqPessoaFinal.addActionListener(this);
        btnPesqPessoaInicial.addActionListener(this);
        btnPesqProdutoFinal.addActionListener(this);
        btnPesqProdutoInicial.addActionListener(this);
        btnPesqEspecieFinal.addActionListener(this);
        btnPesqEspecieInicial.addActionListener(this);
        btnPesqSubEspecieFinal.addActionListener(this);
        btnPesqSubEspecieInicial.addActionListener(this);
        printReportPanel1.setListener(this);
        chkLeachPessoa.addActionListener(this);
        chkLeachProduto.addActionListener(this);
        chkLeachEspecie.addActionListener(this);
        chkLeachSubEspecie.addActionListener(this);
    }

    /**
     * Despite the name, it toggles visibility rather than enabled state, making the Pessoa panel
     * follow its checkbox.
     */
    private void enabledDisabledPanelPessoa() {
        if (this.chkLeachPessoa.isSelected()) {
            pnlPessoa.setVisible(true);
        } else {
            pnlPessoa.setVisible(false);
        }
    }

    /**
     * Makes the Produto panel's visibility follow chkLeachProduto; the panel's fields keep their
     * values either way.
     */
    private void enabledDisabledPanelProduto() {
        if (this.chkLeachProduto.isSelected()) {
            pnlProduto.setVisible(true);
        } else {
            pnlProduto.setVisible(false);
        }
    }

    /**
     * Loads every TipoMovimento record into the combo. A service error and an empty or null result
     * both end in FrameDependenceException with the same message, so the caller learns of a
     * missing dependency the same way in both cases.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        String msgTipoMovimento = "Primeiro cadastre Tipos de Movimento";
        Collection lista = null;
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoMovimentoDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException(msgTipoMovimento);
        }
        if (lista != null && !lista.isEmpty()) {
            // The model is rebuilt from an array copy of the list on each call, replacing any
            // entries loaded before.
            DefaultComboBoxModel model = new DefaultComboBoxModel<>(lista.toArray());
            cmbTipoMovimento.setModel(model);
            cmbTipoMovimento.clear();
        } else {
            throw new FrameDependenceException(msgTipoMovimento);
        }
    }

    /**
     * Casts the combo's current selection; a null selection stays null through the cast, which
     * isValidBeforePrint checks before print uses the result.
     */
    private TipoMovimento getTipoMovimento() {
        return (TipoMovimento) cmbTipoMovimento.getSelectedItem();
    }

    /**
     * A typed id goes to simpleFindByPrimaryKey, and null opens FinderFrame.findOne. Unlike the
     * Produto and Pessoa paths, a missing record comes back as null instead of an exception; it
     * only sets the placeholder name and leaves the id field untouched.
     */
    private void findEspecieInicial(Long id) {
        Especie e = null;
        try {
            if (id != null) {
                e = (Especie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEspecieDAO(), id);
            } else {
                e = (Especie) FinderFrame.findOne(DAOFactory.getInstance().getEspecieDAO());
            }

            if (e != null) {
                this.especieInicialToScreen(e);
            } else {
                txtEspecieInicial.setText(ESPECIE_INEXISTENTE);
            }
        } catch (ExceptionService ex) {
            logger.error(ex, ex);
            DialogsHelper.showError("Erro ao pesquisar a Especie!");
        }
    }

    /**
     * When the search button started the lookup, this is where the id field gets the identifier of
     * the picked record, since no id was typed.
     */
    private void especieInicialToScreen(Especie e) {
        txtIdEspecieInicial.setLong(e.getIdentificador());
        txtEspecieInicial.setText(e.getNome());
    }

    /**
     * Same two-way lookup as findEspecieInicial, writing into the final pair; the 99999999 set in
     * initFields stays in the id field when the record is missing.
     */
    private void findEspecieFinal(Long id) {
        Especie e = null;
        try {
            if (id != null) {
                e = (Especie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEspecieDAO(), id);
            } else {
                e = (Especie) FinderFrame.findOne(DAOFactory.getInstance().getEspecieDAO());
            }
            if (e != null) {
                this.especieFinalToScreen(e);
            } else {
                txtEspecieFinal.setText(ESPECIE_INEXISTENTE);
            }
        } catch (ExceptionService ex) {
            logger.error(ex, ex);
            DialogsHelper.showError("Erro ao pesquisar a Especie!");
        }
    }

    /**
     * Overwrites the final id with the identifier of the record actually found or picked.
     */
    private void especieFinalToScreen(Especie e) {
        txtIdEspecieFinal.setLong(e.getIdentificador());
        txtEspecieFinal.setText(e.getNome());
    }

    /**
     * Same pattern as the Especie lookups but against the SubEspecie DAO: primary-key lookup for a
     * typed id, FinderFrame.findOne for null, placeholder name when the result is null.
     */
    private void findSubEspecieInicial(Long id) {
        SubEspecie s = null;
        try {
            if (id != null) {
                s = (SubEspecie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSubEspecieDAO(), id);
            } else {
                s = (SubEspecie) FinderFrame.findOne(DAOFactory.getInstance().getSubEspecieDAO());
            }
            if (s != null) {
                this.subEspecieInicialToScreen(s);
            } else {
                txtSubEspecieInicial.setText(SUB_ESPECIE_INEXISTENTE);
            }
        } catch (ExceptionService ex) {
            logger.error(ex, ex);
            DialogsHelper.showError("Erro ao pesquisar a Sub-Especie!");
        }
    }

    /**
     * Writes identifier and name of the found sub-especie into the initial pair.
     */
    private void subEspecieInicialToScreen(SubEspecie s) {
        txtIdSubEspecieInicial.setLong(s.getIdentificador());
        txtSubEspecieInicial.setText(s.getNome());
    }

    /**
     * Final-pair version of findSubEspecieInicial, with the same null and error handling.
     */
    private void findSubEspecieFinal(Long id) {
        SubEspecie s = null;
        try {
            if (id != null) {
                s = (SubEspecie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSubEspecieDAO(), id);
            } else {
                s = (SubEspecie) FinderFrame.findOne(DAOFactory.getInstance().getSubEspecieDAO());
            }
            if (s != null) {
                this.subEspecieFinalToScreen(s);
            } else {
                txtSubEspecieFinal.setText(SUB_ESPECIE_INEXISTENTE);
            }
        } catch (ExceptionService ex) {
            logger.error(ex, ex);
            DialogsHelper.showError("Erro ao pesquisar a Sub-Especie!");
        }
    }

    /**
     * Writes identifier and name of the found sub-especie into the final pair.
     */
    private void subEspecieFinalToScreen(SubEspecie s) {
        txtIdSubEspecieFinal.setLong(s.getIdentificador());
        txtSubEspecieFinal.setText(s.getNome());
    }

    /**
     * Makes the Especie panel's visibility follow chkLeachEspecie, like the other three toggles.
     */
    private void enabledDisabledPanelEspecie() {
        if (chkLeachEspecie.isSelected()) {
            pnlEspecie.setVisible(true);
        } else {
            pnlEspecie.setVisible(false);
        }
    }

    /**
     * Makes the Sub-Especie panel's visibility follow chkLeachSubEspecie; the fields keep their
     * values while hidden.
     */
    private void enabledDisabledPanelSubEspecie() {
        if (chkLeachSubEspecie.isSelected()) {
            pnlSubEspecie.setVisible(true);
        } else {
            pnlSubEspecie.setVisible(false);
        }
    }


}

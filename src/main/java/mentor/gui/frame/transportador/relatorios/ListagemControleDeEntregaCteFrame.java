/*
 * Builds a Swing filter panel for the CTe delivery-control listing and passes the chosen filters
 * to a compiled Jasper report. The constructor lays out the widgets, registers this panel with the
 * fecho and print components, hides the optional date and company panels, seeds a default company
 * range and picks default radio buttons, in that order. Company id and description fields are
 * filled either from FinderFrame.findOne or from a primary-key lookup, and the delivery-situation
 * radios decide whether ordering by delivery date can be chosen. isValidBeforePrint checks the
 * filter combination, and print packs every filter into a parameter map for
 * RelatorioService.exportSQL.
 */
package mentor.gui.frame.transportador.relatorios;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.util.Date;
import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Implements PrintReportListener so printReportPanel1 can call back into isValidBeforePrint and
 * print, which are the only overridden methods here.
 */
public class ListagemControleDeEntregaCteFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * The order of these calls matters: initPanels clears both company id fields, so initEmpresa
     * must run after it to put the default range back. initRadios selects defaults that
     * habilitaOrdenacaoPorEntrega relies on, and every step needs the widgets created by
     * initComponents first.
     */
    public ListagemControleDeEntregaCteFrame() {
        initComponents();
        initPropriets();
        initPanels();
        initEmpresa();
        initFields();
        initRadios();
    }
    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);
    private ContatoSearchButton btnPesquisaEmpresaFinal;
    private ContatoSearchButton btnPesquisaEmpresaInicial;
    private ContatoCheckBox chkFiltrarData;
    private ContatoCheckBox chkFiltrarEmpresa;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoButtonGroup groupOrdenacao;
    private ContatoButtonGroup groupSituacaoEntrega;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private ContatoPanel pnlData;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlOrdenacao;
    private ContatoPanel pnlSituacaoEntrega;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbDataEmissao;
    private ContatoRadioButton rdbDataEntrega;
    private ContatoRadioButton rdbEntregue;
    private ContatoRadioButton rdbNaoEntregue;
    private ContatoRadioButton rdbNumeroCTe;
    private ContatoRadioButton rdbTodos;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescEmpresaFinal;
    private ContatoTextField txtDescEmpresaInicial;
    private ContatoLongTextField txtIdEmpresaFinal;
    private ContatoLongTextField txtIdEmpresaInicial;

    /**
     * Creates every widget and stacks the sections in one column by gridy: date checkbox, date
     * panel (1), company checkbox (2), company panel (3), delivery situation (4), ordering (5),
     * fecho (6) and print panel (7).
     */
    private void initComponents() {

        groupOrdenacao = new ContatoButtonGroup();
        groupSituacaoEntrega = new ContatoButtonGroup();
        contatoPanel1 = new ContatoPanel();
        chkFiltrarData = new ContatoCheckBox();
        pnlData = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        txtIdEmpresaInicial = new ContatoLongTextField();
        txtIdEmpresaFinal = new ContatoLongTextField();
        txtDescEmpresaInicial = new ContatoTextField();
        txtDescEmpresaFinal = new ContatoTextField();
        btnPesquisaEmpresaInicial = new ContatoSearchButton();
        btnPesquisaEmpresaFinal = new ContatoSearchButton();
        pnlOrdenacao = new ContatoPanel();
        rdbNumeroCTe = new ContatoRadioButton();
        rdbDataEmissao = new ContatoRadioButton();
        rdbDataEntrega = new ContatoRadioButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlSituacaoEntrega = new ContatoPanel();
        rdbEntregue = new ContatoRadioButton();
        rdbNaoEntregue = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();

        setLayout(new java.awt.GridBagLayout());

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(250, 30));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(250, 30));

        chkFiltrarData.setText("Filtrar por Data");
        chkFiltrarData.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarDataActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(chkFiltrarData, gridBagConstraints);

        // Default constraints leave gridx and gridy RELATIVE, and as the first component added
        // this checkbox panel ends up at the top of the column.
        add(contatoPanel1, new java.awt.GridBagConstraints());

        pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Emissao", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlData.setMinimumSize(new java.awt.Dimension(250, 60));
        pnlData.setPreferredSize(new java.awt.Dimension(250, 60));

        lblCodInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlData.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        pnlData.add(lblCodFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
        // pnlData is hidden at start by initPanels, so this row collapses until the date filter is
        // checked.
        add(pnlData, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new java.awt.Dimension(250, 30));
        pnlFiltrarEmpresa.setPreferredSize(new java.awt.Dimension(250, 30));

        chkFiltrarEmpresa.setText("Filtrar por Empresa");
        chkFiltrarEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEmpresa.add(chkFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        pnlEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Empresas", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlEmpresa.setMinimumSize(new java.awt.Dimension(452, 101));
        pnlEmpresa.setPreferredSize(new java.awt.Dimension(452, 101));

        // These two labels keep RELATIVE gridx and gridy, so GridBagLayout puts them side by side
        // on the first row, above the id and description fields at gridy 1.
        contatoLabel7.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Descricao");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlEmpresa.add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("Descricao");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlEmpresa.add(contatoLabel10, gridBagConstraints);

        // Leaving the initial id field triggers a lookup, so the description follows whatever id
        // was typed.
        txtIdEmpresaInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdEmpresaInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(txtIdEmpresaInicial, gridBagConstraints);

        txtIdEmpresaFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdEmpresaFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(txtIdEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtDescEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtDescEmpresaFinal, gridBagConstraints);

        // Both search buttons get a fixed preferred size so the two company rows line up in column
        // 2.
        btnPesquisaEmpresaInicial.setPreferredSize(new java.awt.Dimension(110, 20));
        btnPesquisaEmpresaInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisaEmpresaInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(btnPesquisaEmpresaInicial, gridBagConstraints);

        btnPesquisaEmpresaFinal.setPreferredSize(new java.awt.Dimension(110, 20));
        btnPesquisaEmpresaFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisaEmpresaFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(btnPesquisaEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlEmpresa, gridBagConstraints);

        pnlOrdenacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordenacao", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new java.awt.Dimension(250, 80));
        pnlOrdenacao.setPreferredSize(new java.awt.Dimension(250, 80));

        groupOrdenacao.add(rdbNumeroCTe);
        rdbNumeroCTe.setText("Numero do CTe");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbNumeroCTe, gridBagConstraints);

        groupOrdenacao.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data de Emissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 13, 0, 0);
        pnlOrdenacao.add(rdbDataEmissao, gridBagConstraints);

        groupOrdenacao.add(rdbDataEntrega);
        rdbDataEntrega.setText("Data de Entrega");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbDataEntrega, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(15, 0, 0, 0);
        // The fecho component fills the column width, while the other sections keep their
        // preferred widths.
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        // weighty 1.0 on the last row takes all extra vertical space, so the sections above stay
        // packed at the top.
        add(printReportPanel1, gridBagConstraints);

        pnlSituacaoEntrega.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Situacao de Entrega", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlSituacaoEntrega.setMinimumSize(new java.awt.Dimension(250, 50));
        pnlSituacaoEntrega.setPreferredSize(new java.awt.Dimension(250, 50));

        // All three situation radios share groupSituacaoEntrega, so only one can be selected, and
        // each one's handler ends in habilitaOrdenacaoPorEntrega.
        groupSituacaoEntrega.add(rdbEntregue);
        rdbEntregue.setText("Entregue");
        rdbEntregue.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbEntregueActionPerformed(evt);
            }
        });
        pnlSituacaoEntrega.add(rdbEntregue, new java.awt.GridBagConstraints());

        groupSituacaoEntrega.add(rdbNaoEntregue);
        rdbNaoEntregue.setText("Nao Entregue");
        rdbNaoEntregue.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbNaoEntregueActionPerformed(evt);
            }
        });
        pnlSituacaoEntrega.add(rdbNaoEntregue, new java.awt.GridBagConstraints());

        groupSituacaoEntrega.add(rdbTodos);
        rdbTodos.setText("Todos");
        rdbTodos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbTodosActionPerformed(evt);
            }
        });
        pnlSituacaoEntrega.add(rdbTodos, new java.awt.GridBagConstraints());

        // Although added last in code, gridy 4 places the situation panel between the company
        // panel and the ordering panel.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlSituacaoEntrega, gridBagConstraints);
    }

    private void chkFiltrarDataActionPerformed(java.awt.event.ActionEvent evt) {
        chkFiltrarDataActionPerformed();
    }

    private void chkFiltrarEmpresaActionPerformed(java.awt.event.ActionEvent evt) {
        chkFiltrarEmpresaActionPerformed();
    }

    /**
     * If the field holds no number, getLong gives null, and pesquisaEmpresaInicial then takes the
     * same finder path as the search button instead of a key lookup.
     */
    private void txtIdEmpresaInicialFocusLost(java.awt.event.FocusEvent evt) {
        pesquisaEmpresaInicial(txtIdEmpresaInicial.getLong());
    }

    /**
     * Same rule as the initial field: a null id from getLong sends findEmpresaFinal to the finder.
     */
    private void txtIdEmpresaFinalFocusLost(java.awt.event.FocusEvent evt) {
        findEmpresaFinal(txtIdEmpresaFinal.getLong());
    }

    /**
     * Passing null forces the finder path rather than a primary-key lookup.
     */
    private void btnPesquisaEmpresaInicialActionPerformed(java.awt.event.ActionEvent evt) {
        pesquisaEmpresaInicial(null);
    }

    private void btnPesquisaEmpresaFinalActionPerformed(java.awt.event.ActionEvent evt) {
        findEmpresaFinal(null);
}

    /**
     * Each situation change re-runs the same check, so the delivery-date ordering option stays in
     * step with the selected situation.
     */
    private void rdbEntregueActionPerformed(java.awt.event.ActionEvent evt) {
        habilitaOrdenacaoPorEntrega();
    }

    private void rdbNaoEntregueActionPerformed(java.awt.event.ActionEvent evt) {
        habilitaOrdenacaoPorEntrega();
    }

    private void rdbTodosActionPerformed(java.awt.event.ActionEvent evt) {
        habilitaOrdenacaoPorEntrega();
    }

    /**
     * setPanelToRepaint and setListener hand this panel to the fecho and print components; the
     * ACCESS client property is stored on the panel as given.
     */
    private void initPropriets() {
        putClientProperty("ACCESS", -10);
        completaFechoRelatorioFrame1.setPanelToRepaint(this);
        printReportPanel1.setListener(this);
    }

    /**
     * Seeds the company range with 0 and 9999999 and a placeholder description. It runs at
     * construction and again each time the company filter is checked, so re-checking discards any
     * company picked before.
     */
    private void initEmpresa(){
        txtIdEmpresaInicial.setLong(0l);
        txtIdEmpresaFinal.setLong(9999999l);
        txtDescEmpresaInicial.setText("Empresa inexistente");
        txtDescEmpresaFinal.setText("Empresa inexistente");
    }

    /**
     * The description fields are disabled so they are filled only by the lookup methods, never
     * typed.
     */
    private void initFields() {
        txtDescEmpresaInicial.setEnabled(false);
        txtDescEmpresaFinal.setEnabled(false);
    }

    /**
     * Both optional filter panels start hidden with empty fields; the company ids are then
     * refilled by initEmpresa in the constructor.
     */
    private void initPanels() {
        pnlData.setVisible(false);
        txtDataInicial.clear();
        txtDataFinal.clear();

        pnlEmpresa.setVisible(false);
        txtIdEmpresaInicial.clear();
        txtIdEmpresaFinal.clear();
    }

    /**
     * Checking shows the date panel and empties both dates, so re-checking always starts blank.
     * Unchecking only hides it, and any dates typed stay in the fields and are still sent by print
     * alongside FILTRAR_DATA.
     */
    private void chkFiltrarDataActionPerformed() {
        if (chkFiltrarData.isSelected()) {
            pnlData.setVisible(true);
            txtDataInicial.clear();
            txtDataFinal.clear();
        } else {
            pnlData.setVisible(false);
        }
    }

    /**
     * With a null id the company comes from FinderFrame.findOne on the company DAO; with an id it
     * comes from Service.simpleFindByPrimaryKey. Either way the result, which may be null, is
     * shown by empresaInicialToScreen.
     */
    private void pesquisaEmpresaInicial(Long Inicial) {
        if (Inicial == null) {
            Empresa empresa = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
            empresaInicialToScreen(empresa);
        } else if (Inicial != null) {
            try {
                Empresa empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), Inicial);
                empresaInicialToScreen(empresa);
            } catch (ExceptionService ex) {
                // A failed lookup is only logged: the id and description fields keep their
                // previous contents and no dialog is shown.
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * A null company changes only the description; the id field keeps what the user typed, so
     * print and isValidBeforePrint still see that id. A found company overwrites the id with its
     * identificador and shows the person's name.
     */
    private void empresaInicialToScreen(Empresa empresa) {
        if (empresa == null) {
            txtDescEmpresaInicial.setText("Empresa inexistente.");
        } else if (empresa != null) {
            txtIdEmpresaInicial.setLong(empresa.getIdentificador());
            txtDescEmpresaInicial.setText(empresa.getPessoa().getNome());
        }
    }

    /**
     * Mirror of pesquisaEmpresaInicial for the final company: null opens the finder, a value is
     * looked up by primary key, and errors are only logged.
     */
    private void findEmpresaFinal(Long Final) {
        if (Final == null) {
            Empresa empresa = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
            empresaFinalToScreen(empresa);
        } else if (Final != null) {
            try {
                Empresa empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), Final);
                empresaFinalToScreen(empresa);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Same rules as empresaInicialToScreen: null leaves the final id untouched and changes only
     * the description.
     */
    private void empresaFinalToScreen(Empresa empresa) {
        if (empresa == null) {
            txtDescEmpresaFinal.setText("Empresa inexistente.");
        } else if (empresa != null) {
            txtIdEmpresaFinal.setLong(empresa.getIdentificador());
            txtDescEmpresaFinal.setText(empresa.getPessoa().getNome());
        }
    }

    /**
     * Checking resets the range through initEmpresa. Unchecking only hides the panel, and the ids
     * it holds are still put in the map by print.
     */
    private void chkFiltrarEmpresaActionPerformed() {
        if (chkFiltrarEmpresa.isSelected()) {
            pnlEmpresa.setVisible(true);
            initEmpresa();
        } else {
            pnlEmpresa.setVisible(false);
        }
    }

    /**
     * Builds the report parameters from the current widget state, whatever the filter checkboxes
     * say, and leaves it to the report to apply a filter only when its FILTRAR_ flag is set. op is
     * passed both inside the map as OPCAO and as the last exportSQL argument.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();
            // isSelectedFlag gives the checkbox state as a number, and intValue puts it in the map
            // as an Integer flag.
            h.put("FILTRAR_DATA", chkFiltrarData.isSelectedFlag().intValue());
            // getCurrentDate may give null here, for example when the date filter was never
            // checked and the fields were cleared by initPanels.
            h.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            h.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            h.put("FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag().intValue());
            // An empty id field is sent as null, and the report relies on FILTRAR_EMPRESA.
            Long idEmpresaInicial = txtIdEmpresaInicial.getLong();
            Long idEmpresaFinal = txtIdEmpresaFinal.getLong();
            // The Long ids are narrowed with intValue before going into the map, so the report
            // receives Integer parameters; a company id of 42 goes in as Integer 42.
            h.put("ID_EMPRESA_INICIAL", idEmpresaInicial != null ? Integer.valueOf(idEmpresaInicial.intValue()) : null);
            h.put("ID_EMPRESA_FINAL", idEmpresaFinal != null ? Integer.valueOf(idEmpresaFinal.intValue()) : null);
            // ORDENACAO carries a column expression from getOrdenacao, and SITUACAO_ENTREGA
            // carries the code from getSituacaoEntrega.
            h.put("ORDENACAO", getOrdenacao());
            h.put("SITUACAO_ENTREGA", getSituacaoEntrega());
            h.put("OPCAO", op);
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());

            // The report file name is appended to the listing path from CoreReportUtil, so the
            // .jasper file must exist under that path with this exact name.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_CONTROLE_ENTREGA_CTE.jasper", h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatorio.");
        }
    }

    /**
     * Maps the ordering radio to the column expression sent as ORDENACAO. Anything that is neither
     * CTe number nor emission date falls through to the delivery-date column.
     */
    private String getOrdenacao() {
        if (rdbNumeroCTe.isSelected()) {
            return "C.NUMERO";
        } else if (rdbDataEmissao.isSelected()) {
            return "C.DATA_EMISSAO";
        } else {
            // This branch is reached only when rdbDataEntrega is selected, which
            // habilitaOrdenacaoPorEntrega allows only while Entregue is the chosen situation.
            return "ce.DATA_ENTREGA";
        }
    }

    /**
     * Checks run in a fixed order, company range, then dates, then situation, and the first
     * failure shows a message, moves focus to the offending field and returns false. Date and
     * company checks apply only when their checkbox is selected.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        Date in = txtDataInicial.getCurrentDate();
        Date fin = txtDataFinal.getCurrentDate();

        if (chkFiltrarEmpresa.isSelected()) {
            // An id field with no number makes getLong return null, and that blocks printing while
            // the company filter is on.
            if (txtIdEmpresaInicial.getLong() == null) {
                DialogsHelper.showError(" Empresa Inicial é um campo obrigatório.");
                txtIdEmpresaInicial.requestFocus();
                return false;
            }

            if (txtIdEmpresaFinal.getLong() == null) {
                DialogsHelper.showError(" Empresa Final é um campo obrigatório.");
                txtIdEmpresaFinal.requestFocus();
                return false;
            }

            // Both ids are known to be non-null here, so the unboxed comparison is reached only
            // with two numbers; for example, initial 5 and final 3 gives 5 > 3, so the check fails
            // and focus returns to the initial field. Equal ids pass.
            if (txtIdEmpresaInicial.getLong() > txtIdEmpresaFinal.getLong()) {
                DialogsHelper.showError(" Empresa Final não pode ser menor do que a Empresa Inicial");
                txtIdEmpresaInicial.requestFocus();
                return false;
            }

        }

        // Dates are read once at the top into in and fin, and both must be present before their
        // order is compared.
        if (chkFiltrarData.isSelected()) {
            if (in == null) {
                DialogsHelper.showError("Informe a data inicial.");
                txtDataInicial.requestFocus();
                return false;
            }
            if (fin == null) {
                DialogsHelper.showError("Informe a data final.");
                txtDataFinal.requestFocus();
                return false;
            }
            // before is strict, so equal start and end dates pass; a final date one day before the
            // initial one fails, and focus moves to the final date.
            if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
                txtDataFinal.requestFocus();
                return false;
            }
        }

        if (((!rdbNaoEntregue.isSelected()) && (!rdbEntregue.isSelected()) && (!rdbTodos.isSelected()))) {
            DialogsHelper.showError("Informe a Situação da Entrega.");
            rdbEntregue.requestFocus();
            return false;
        }

        return true;
    }

    private void initRadios() {
        rdbNumeroCTe.setSelected(true);
        rdbTodos.setSelected(true);
        rdbDataEntrega.setEnabled(false);
    }

    private Integer getSituacaoEntrega() {
        if (rdbEntregue.isSelected()) {
            return 2;
        } else if (rdbNaoEntregue.isSelected()) {
            return 1;
        } else {
            return 3;
        }
    }

    /**
     * Keeps the rule that delivery-date ordering is available only while Entregue is selected. The
     * radios are in one group, so exactly one branch applies after a click.
     */
    private void habilitaOrdenacaoPorEntrega() {
        if (((rdbNaoEntregue.isSelected()) || (rdbTodos.isSelected()))) {
            if (rdbDataEntrega.isSelected()) {
                rdbNumeroCTe.setSelected(true);
            }
            rdbDataEntrega.setEnabled(false);
        } else if (rdbEntregue.isSelected()) {
            rdbDataEntrega.setEnabled(true);
        }
    }
}

/*
 * Builds a Swing panel where the user sets optional filters for the
 * LISTAGEM_CTE_TRANSPORTADOR_AGREGADO Jasper report and then prints or exports it. Three check
 * boxes each show or hide a filter panel: an emission date range, a company id range and an
 * aggregated carrier id range. An id range end is filled by typing an id, which is looked up by
 * primary key when the field loses focus, or by picking from a finder dialog. The constructor
 * builds the widgets, registers this panel as the print panel's listener, hides the filter panels
 * and seeds both id ranges with 0 to 9999999. On a print request, isValidBeforePrint checks only
 * the filters that are switched on, and print packs every filter value and the on/off flags into a
 * parameter map for RelatorioService.exportSQL.
 */
package mentor.gui.frame.transportador.relatorios;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Implements PrintReportListener so the embedded PrintReportPanel can call back into
 * isValidBeforePrint and print. All filter state lives in the widgets themselves; there are no
 * separate model fields, so the text fields are the single source that validation and printing
 * read.
 */
public class ListagemCtePorTransportadorAgregadoFrame extends ContatoPanel implements PrintReportListener {

    /**
     * The order matters. initComponents must create every widget before anything touches it, and
     * initPropriets needs completaFechoRelatorioFrame1 and printReportPanel1 to exist. initEmpresa
     * and initTransportador must run after initPanels, which clears the id fields, so that the ids
     * end at 0 and 9999999 rather than empty. initFields comes last and disables the description
     * fields.
     */
    public ListagemCtePorTransportadorAgregadoFrame() {
        initComponents();
        initPropriets();
        initPanels();
        initEmpresa();
        initTransportador();
        initFields();
    }

    /**
     * Used by every lookup and by print to record ExceptionService failures. Lookups only log the
     * error and leave the id and description fields as they were, with no message to the user.
     */
    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);
    private ContatoSearchButton btnPesquisaEmpresaFinal;
    private ContatoSearchButton btnPesquisaEmpresaInicial;
    private ContatoSearchButton btnPesquisaTransportadorFinal;
    private ContatoSearchButton btnPesquisaTransportadorInicial;
    private ContatoCheckBox chkFiltrarData;
    private ContatoCheckBox chkFiltrarEmpresa;
    private ContatoCheckBox chkFiltrarTransportador;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private ContatoPanel pnlData;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarTransportadorAgregado;
    private ContatoPanel pnlTransportador;
    private PrintReportPanel printReportPanel1;
    /**
     * print passes whatever getCurrentDate returns for these two fields straight into the report
     * map, including when the date filter is off.
     */
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescEmpresaFinal;
    private ContatoTextField txtDescEmpresaInicial;
    private ContatoTextField txtDescTransportadorFinal;
    private ContatoTextField txtDescTransportadorInicial;
    /**
     * The four id fields hold the company and carrier ranges that both isValidBeforePrint and
     * print read. Each has a description field beside it that shows the lookup result.
     */
    private ContatoLongTextField txtIdEmpresaFinal;
    private ContatoLongTextField txtIdEmpresaInicial;
    private ContatoLongTextField txtIdTransportadorFinal;
    private ContatoLongTextField txtIdTransportadorInicial;

    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        chkFiltrarData = new ContatoCheckBox();
        pnlFiltrarTransportadorAgregado = new ContatoPanel();
        chkFiltrarTransportador = new ContatoCheckBox();
        pnlData = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        pnlTransportador = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtIdTransportadorInicial = new ContatoLongTextField();
        txtIdTransportadorFinal = new ContatoLongTextField();
        txtDescTransportadorInicial = new ContatoTextField();
        txtDescTransportadorFinal = new ContatoTextField();
        btnPesquisaTransportadorInicial = new ContatoSearchButton();
        btnPesquisaTransportadorFinal = new ContatoSearchButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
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
        // The outer layout is a single column ordered by gridy: date check box on top, date panel
        // 1, company check box 2, company panel 3, carrier check box 4, carrier panel 5, closing
        // text 6 and print panel 7. The add calls below come in a different order, so the gridy
        // values, not the order of the calls, decide what appears where.
        setLayout(new GridBagLayout());

        contatoPanel1.setBorder(BorderFactory.createTitledBorder(""));
        contatoPanel1.setMinimumSize(new Dimension(250, 30));
        contatoPanel1.setPreferredSize(new Dimension(250, 30));

        chkFiltrarData.setText("Filtrar por Data");
        chkFiltrarData.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarDataActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(chkFiltrarData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        // Default constraints place this first-added box in the top cell, above the date panel at
        // gridy 1.
        add(contatoPanel1, gridBagConstraints);

        pnlFiltrarTransportadorAgregado.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarTransportadorAgregado.setMinimumSize(new Dimension(250, 30));
        pnlFiltrarTransportadorAgregado.setPreferredSize(new Dimension(250, 30));

        chkFiltrarTransportador.setText("Filtrar por Transportador Agregado");
        chkFiltrarTransportador.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarTransportadorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarTransportadorAgregado.add(chkFiltrarTransportador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarTransportadorAgregado, gridBagConstraints);

        // This panel starts hidden (see initPanels) and is shown only while chkFiltrarData is
        // checked.
        pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data de Emissao", TitledBorder.CENTER, TitledBorder.TOP));
        pnlData.setMinimumSize(new Dimension(250, 60));
        pnlData.setPreferredSize(new Dimension(250, 60));

        lblCodInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlData.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlData.add(lblCodFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        add(pnlData, gridBagConstraints);

        // Inside, each id range uses a three-column grid. Rows 0 and 2 hold the labels, and rows 1
        // and 3 hold the id field, its description and its search button for the initial and final
        // ends.
        pnlTransportador.setBorder(BorderFactory.createTitledBorder(null, "Transportador Agregador", TitledBorder.CENTER, TitledBorder.TOP));
        pnlTransportador.setMinimumSize(new Dimension(452, 101));
        pnlTransportador.setPreferredSize(new Dimension(452, 101));

        contatoLabel3.setText("Inicial");
        // With no gridx or gridy set, this label and the next one fall into row 0, columns 0 and
        // 1, because they are the first components added to this panel with relative placement.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTransportador.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Descricao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTransportador.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlTransportador.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Descricao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlTransportador.add(contatoLabel6, gridBagConstraints);

        // Losing focus triggers a lookup of whatever id is typed. Through
        // txtIdTransportadorInicialFocusLost, a blank field gives a null id, and the null branch
        // opens the finder dialog instead of a direct lookup.
        txtIdTransportadorInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdTransportadorInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTransportador.add(txtIdTransportadorInicial, gridBagConstraints);

        txtIdTransportadorFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdTransportadorFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTransportador.add(txtIdTransportadorFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTransportador.add(txtDescTransportadorInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTransportador.add(txtDescTransportadorFinal, gridBagConstraints);

        // The search buttons pass null to the find methods, so they go through the finder dialog
        // and never a direct lookup.
        btnPesquisaTransportadorInicial.setPreferredSize(new Dimension(110, 20));
        btnPesquisaTransportadorInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaTransportadorInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTransportador.add(btnPesquisaTransportadorInicial, gridBagConstraints);

        btnPesquisaTransportadorFinal.setPreferredSize(new Dimension(110, 20));
        btnPesquisaTransportadorFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaTransportadorFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTransportador.add(btnPesquisaTransportadorFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlTransportador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        // Horizontal fill stretches the closing-text component to the width of the column, which
        // the 452-pixel filter panels set.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only the print panel gets vertical weight, so any extra height goes to the bottom row
        // and the filter rows stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new Dimension(250, 30));
        pnlFiltrarEmpresa.setPreferredSize(new Dimension(250, 30));

        chkFiltrarEmpresa.setText("Filtrar por Empresa");
        chkFiltrarEmpresa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEmpresa.add(chkFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        // Same three-column grid as the carrier panel: labels in rows 0 and 2, id field,
        // description and search button in rows 1 and 3.
        pnlEmpresa.setBorder(BorderFactory.createTitledBorder(null, "Empresas", TitledBorder.CENTER, TitledBorder.TOP));
        pnlEmpresa.setMinimumSize(new Dimension(452, 101));
        pnlEmpresa.setPreferredSize(new Dimension(452, 101));

        contatoLabel7.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Descricao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlEmpresa.add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("Descricao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlEmpresa.add(contatoLabel10, gridBagConstraints);

        // The company initial field uses pesquisaEmpresaInicial, while the final field uses
        // findEmpresaFinal. Both follow the same null-opens-finder rule as the carrier fields.
        txtIdEmpresaInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdEmpresaInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(txtIdEmpresaInicial, gridBagConstraints);

        txtIdEmpresaFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdEmpresaFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(txtIdEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtDescEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtDescEmpresaFinal, gridBagConstraints);

        btnPesquisaEmpresaInicial.setPreferredSize(new Dimension(110, 20));
        btnPesquisaEmpresaInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaEmpresaInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(btnPesquisaEmpresaInicial, gridBagConstraints);

        btnPesquisaEmpresaFinal.setPreferredSize(new Dimension(110, 20));
        btnPesquisaEmpresaFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaEmpresaFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(btnPesquisaEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlEmpresa, gridBagConstraints);
    }

    /**
     * The event wrappers below only forward to event-free handlers or to the find methods, so the
     * same logic can run without a Swing event.
     */
    private void chkFiltrarDataActionPerformed(ActionEvent evt) {
        chkFiltrarDataActionPerformed();
    }

    private void chkFiltrarTransportadorActionPerformed(ActionEvent evt) {
        showTransportadorAgregado();
    }

    /**
     * getLong is read at the moment focus is lost, so the lookup uses the id as typed. An unknown
     * id still ends up in the range.
     */
    private void txtIdTransportadorInicialFocusLost(FocusEvent evt) {
        findTransportadorInicial(txtIdTransportadorInicial.getLong());
    }

    private void txtIdTransportadorFinalFocusLost(FocusEvent evt) {
        findTransportadorFinal(txtIdTransportadorFinal.getLong());
    }

    private void btnPesquisaTransportadorInicialActionPerformed(ActionEvent evt) {
        // Null selects the finder branch of findTransportadorInicial.
        findTransportadorInicial(null);
    }

    private void btnPesquisaTransportadorFinalActionPerformed(ActionEvent evt) {
        findTransportadorFinal(null);
    }

    private void chkFiltrarEmpresaActionPerformed(ActionEvent evt) {
        chkFiltrarEmpresaActionPerformed();
    }

    private void txtIdEmpresaInicialFocusLost(FocusEvent evt) {
        pesquisaEmpresaInicial(txtIdEmpresaInicial.getLong());
    }

    private void txtIdEmpresaFinalFocusLost(FocusEvent evt) {
        findEmpresaFinal(txtIdEmpresaFinal.getLong());
    }

    private void btnPesquisaEmpresaInicialActionPerformed(ActionEvent evt) {
        pesquisaEmpresaInicial(null);
    }

    private void btnPesquisaEmpresaFinalActionPerformed(ActionEvent evt) {
        findEmpresaFinal(null);
    }

    /**
     * Showing the panel also clears both dates, so checking the box starts from an empty range
     * that validation then rejects until both dates are typed. Unchecking only hides the panel.
     * The dates keep their values, and print still sends them along with the unchecked
     * FILTRAR_DATA flag.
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
     * Checking or unchecking the box resets the carrier range to the full default. Any range
     * picked earlier is lost each time the filter is turned on or off.
     */
    private void showTransportadorAgregado() {
        // The panel is hidden with the defaults still in place, so print has ids to send even
        // while FILTRAR_TRANSPORTADOR is off.
        if (chkFiltrarTransportador.isSelected()) {
            pnlTransportador.setVisible(true);
            initTransportador();
        } else {
            pnlTransportador.setVisible(false);
            initTransportador();
        }
    }

    /**
     * A null id means the user should pick: FinderFrame.findOne opens the company finder, and its
     * result goes straight to the screen. A non-null id is looked up by primary key. For example,
     * typing 12 fetches company 12 and shows its person's name. If the lookup throws
     * ExceptionService, the error is only logged and both fields keep their current text.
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
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * When the lookup or finder yields null, only the description changes. The id field keeps what
     * was typed, so an id such as 999 with no matching company stays in the range that validation
     * and print read. On a match, the id is rewritten from the entity's identifier.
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
     * Mirrors pesquisaEmpresaInicial but writes the final end of the company range.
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
     * Same behaviour as empresaInicialToScreen for the final end: a null result leaves the typed
     * id in txtIdEmpresaFinal.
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
     * The checks run carrier, then company, then dates. The first failure shows a message, moves
     * focus to the field at fault and returns false, and the later checks are skipped. A range
     * whose filter is off is never checked. Equal ends pass: initial 5 and final 5 is valid, while
     * initial 7 and final 3 is rejected.
     */
    public boolean isValidBeforePrint(String name) {
        // Both dates are read up front for the null checks. The ordering check further down reads
        // them again from the fields.
        Date in = txtDataInicial.getCurrentDate();
        Date fin = txtDataFinal.getCurrentDate();
        if (chkFiltrarTransportador.isSelected()) {
            if (txtIdTransportadorInicial.getLong() == null) {
                DialogsHelper.showError("Transportador Agregado Inicial é um campo obrigatório.");
                txtIdTransportadorInicial.requestFocus();
                return false;
            }
            if (txtIdTransportadorFinal.getLong() == null) {
                DialogsHelper.showError("Transportador Agregado Final é um campo obrigatório.");
                txtIdTransportadorFinal.requestFocus();
                return false;
            }
            // Both ids are known to be non-null at this point, so unboxing them for the comparison
            // cannot throw. The default 0 to 9999999 range passes because 0 is not greater than
            // 9999999.
            if (txtIdTransportadorInicial.getLong() > txtIdTransportadorFinal.getLong()) {
                DialogsHelper.showError("Transportador Agregado Final não pode ser menor do que a Transportador Agregado Inicial");
                txtIdTransportadorInicial.requestFocus();
                return false;
            }
        }
        if (chkFiltrarEmpresa.isSelected()) {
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
            // Same rule as the carrier check: focus goes back to the initial id when the initial
            // is greater than the final, for example initial 20 and final 4.
            if (txtIdEmpresaInicial.getLong() > txtIdEmpresaFinal.getLong()) {
                DialogsHelper.showError(" Empresa Final não pode ser menor do que a Empresa Inicial");
                txtIdEmpresaInicial.requestFocus();
                return false;
            }
        }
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
            // before is strict, so the same day for both ends is accepted, and only a final date
            // earlier than the initial one is rejected.
            if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
                txtDataFinal.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Every range is sent whether or not its filter is on, together with the FILTRAR_* flags, so
     * the report receives both the switch and the bounds. The ids come from the fields, which hold
     * 0 to 9999999 unless the user changed them.
     */
    public void print(String name, int op) {
        try {
            Date dataEmissao = txtDataInicial.getCurrentDate();
            Date dataVencimento = txtDataFinal.getCurrentDate();

            // A raw HashMap from parameter name to value is passed to exportSQL together with the
            // report path.
            HashMap h = new HashMap();
            // Each check box state goes in as an int taken from isSelectedFlag, not as a boolean.
            h.put("FILTRAR_DATA", chkFiltrarData.isSelectedFlag().intValue());
            h.put("DATA_INICIAL", dataEmissao);
            h.put("DATA_FINAL", dataVencimento);
            h.put("FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag().intValue());
            // The ids are narrowed from Long to int with intValue. The default upper bound 9999999
            // fits well below Integer.MAX_VALUE, 2147483647.
            h.put("ID_EMPRESA_INICIAL", txtIdEmpresaInicial.getLong().intValue());
            h.put("ID_EMPRESA_FINAL", txtIdEmpresaFinal.getLong().intValue());
            h.put("FILTRAR_TRANSPORTADOR", chkFiltrarTransportador.isSelectedFlag().intValue());
            h.put("ID_TRANSPORTADOR_INICIAL", txtIdTransportadorInicial.getLong().intValue());
            h.put("ID_TRANSPORTADOR_FINAL", txtIdTransportadorFinal.getLong().intValue());
            // op arrives from the print panel and is sent twice: as the OPCAO parameter and as the
            // third argument of exportSQL.
            h.put("OPCAO", op);
            // FECHO carries whatever the closing-text component returns from getResult.
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());

            // The report file name is appended directly to the folder path returned by
            // CoreReportUtil.getNewPathListagens.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_CTE_TRANSPORTADOR_AGREGADO.jasper", h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Stores the ACCESS client property on this panel. It also hands this panel to the
     * closing-text component through setPanelToRepaint, and makes this panel the
     * PrintReportListener whose isValidBeforePrint and print the print panel uses.
     */
    private void initPropriets() {
        putClientProperty("ACCESS", -10);
        completaFechoRelatorioFrame1.setPanelToRepaint(this);
        printReportPanel1.setListener(this);
    }

    /**
     * All three filter panels start hidden to match their unchecked boxes. In the constructor, the
     * cleared id fields are then set right away by initEmpresa and initTransportador, while the
     * dates stay cleared.
     */
    private void initPanels() {
        pnlData.setVisible(false);
        txtDataInicial.clear();
        txtDataFinal.clear();

        pnlTransportador.setVisible(false);
        txtIdTransportadorInicial.clear();
        txtIdTransportadorFinal.clear();

        pnlEmpresa.setVisible(false);
        txtIdEmpresaInicial.clear();
        txtIdEmpresaFinal.clear();
    }

    /**
     * Checking or unchecking the box resets the company range to 0 to 9999999, the same way the
     * carrier filter does.
     */
    private void chkFiltrarEmpresaActionPerformed() {
        // Unlike the date toggle, this one resets on uncheck as well, so the hidden panel still
        // carries the default company range into print.
        if (chkFiltrarEmpresa.isSelected()) {
            pnlEmpresa.setVisible(true);
            initEmpresa();
        } else {
            pnlEmpresa.setVisible(false);
            initEmpresa();
        }
    }

    /**
     * Same flow as the company lookup, but the DAO comes from CoreDAOFactory instead of
     * DAOFactory. A null id opens the carrier finder, and a non-null id is fetched by primary key,
     * with any ExceptionService only logged.
     */
    private void findTransportadorInicial(Long Inicial) {
        if (Inicial == null) {
            TransportadorAgregado transportador = (TransportadorAgregado) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTransportadorAgregado());
            transportadorInicialToScreen(transportador);
        } else if (Inicial != null) {
            try {
                TransportadorAgregado transportador = (TransportadorAgregado) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTransportadorAgregado(), Inicial);
                transportadorInicialToScreen(transportador);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * A null carrier only replaces the description. On a match, the id is rewritten from the
     * entity's identifier and the description shows its person's name.
     */
    private void transportadorInicialToScreen(TransportadorAgregado transportador) {
        if (transportador == null) {
            txtDescTransportadorInicial.setText("Transportador inexistente.");
        } else if (transportador != null) {
            txtIdTransportadorInicial.setLong(transportador.getIdentificador());
            txtDescTransportadorInicial.setText(transportador.getPessoa().getNome());
        }
    }

    /**
     * Mirrors findTransportadorInicial for the final end of the carrier range.
     */
    private void findTransportadorFinal(Long Final) {
        if (Final == null) {
            TransportadorAgregado transportador = (TransportadorAgregado) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTransportadorAgregado());
            transportadorFinalToScreen(transportador);
        } else if (Final != null) {
            try {
                TransportadorAgregado transportador = (TransportadorAgregado) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTransportadorAgregado(), Final);
                transportadorFinalToScreen(transportador);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Same as transportadorInicialToScreen for the final end: a null result leaves the typed id in
     * txtIdTransportadorFinal.
     */
    private void transportadorFinalToScreen(TransportadorAgregado transportador) {
        if (transportador == null) {
            txtDescTransportadorFinal.setText("Transportador inexistente.");
        } else if (transportador != null) {
            txtIdTransportadorFinal.setLong(transportador.getIdentificador());
            txtDescTransportadorFinal.setText(transportador.getPessoa().getNome());
        }
    }

    /**
     * 0 and 9999999 give the widest default range, which passes the initial-not-greater-than-final
     * check. The descriptions show the not-found text because no company has been loaded for these
     * ids.
     */
    private void initEmpresa() {
        txtIdEmpresaInicial.setLong((long) 0);
        txtIdEmpresaFinal.setLong((long) 9999999);
        txtDescEmpresaInicial.setText("Empresa inexistente");
        txtDescEmpresaFinal.setText("Empresa inexistente");
    }

    /**
     * Same defaults for the carrier range. This method runs from the constructor and from both
     * branches of showTransportadorAgregado.
     */
    private void initTransportador() {
        txtIdTransportadorInicial.setLong((long) 0);
        txtIdTransportadorFinal.setLong((long) 9999999);
        txtDescTransportadorInicial.setText("Transportador Agregado inexistente");
        txtDescTransportadorFinal.setText("Transportador Agregado inexistente");
    }

    /**
     * The description fields are disabled so only the lookup methods write them. The id fields
     * stay editable and drive every lookup.
     */
    private void initFields() {
        txtDescEmpresaInicial.setEnabled(false);
        txtDescEmpresaFinal.setEnabled(false);
        txtDescTransportadorInicial.setEnabled(false);
        txtDescTransportadorFinal.setEnabled(false);
    }
}

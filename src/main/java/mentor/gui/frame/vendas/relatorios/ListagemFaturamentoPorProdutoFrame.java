/*
 * Builds a Swing filter panel for a product billing listing report and turns the user's choices
 * into a parameter map for a compiled Jasper report. The print panel calls back into this class
 * through PrintReportListener: isValidBeforePrint checks the date and product filters, and print
 * fills the map and picks one of two report files. Before use, afterShow fills the fiscal model
 * and operation nature combos from the database. Three checkbox handlers share the enabled state
 * of the display options, so that "Quebrar por Cliente" cannot be combined with the other two.
 */
package mentor.gui.frame.vendas.relatorios;

import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalFrame;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Implements PrintReportListener so printReportPanel1 can call print and isValidBeforePrint, and
 * AfterShow so the combos are loaded from the database only after the panel is shown.
 */
public class ListagemFaturamentoPorProdutoFrame extends JPanel implements PrintReportListener, AfterShow {

    /**
     * initComponents has to run first, because initializaComponents and initFields use the widgets
     * it creates and would throw NullPointerException on null fields otherwise.
     */
    public ListagemFaturamentoPorProdutoFrame() {
        initComponents();
        initializaComponents();
        initFields();
    }
    /**
     * Reports lookup failures in afterShow and report export failures in print.
     */
    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);
    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chcFiltrarProduto;
    private ContatoCheckBox chkExibirNotas;
    private ContatoCheckBox chkQuebrarCliente;
    private ContatoCheckBox chkResumoCliente;
    private ContatoComboBox cmbModeloFiscal;
    private ContatoComboBox cmbNaturezaOperacao;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel pnlData;
    private ContatoPanel pnlExibirNotas1;
    private ContatoPanel pnlFiltrar;
    private ContatoPanel pnlFiltrarEmpresa1;
    private ContatoPanel pnlModeloFiscal;
    private ContatoPanel pnlNaturezaOperacao;
    private RangeEntityFinderFrame pnlProduto;
    private ContatoPanel pnlQuebrarCliente;
    private ContatoPanel pnlQuebrarCliente1;
    private PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every widget is created before any layout is done, because the later add calls refer to
        // panels built further down.
        pnlFiltrar = new ContatoPanel();
        chcFiltrarData = new ContatoCheckBox();
        pnlData = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataEmissaoInicial = new ContatoDateTextField();
        txtDataEmissaoFinal = new ContatoDateTextField();
        pnlModeloFiscal = new ContatoPanel();
        cmbModeloFiscal = new ContatoComboBox();
        pnlNaturezaOperacao = new ContatoPanel();
        cmbNaturezaOperacao = new ContatoComboBox();
        pnlQuebrarCliente = new ContatoPanel();
        chkQuebrarCliente = new ContatoCheckBox();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlFiltrarEmpresa1 = new ContatoPanel();
        chcFiltrarProduto = new ContatoCheckBox();
        pnlProduto = new RangeEntityFinderFrame();
        pnlExibirNotas1 = new ContatoPanel();
        chkExibirNotas = new ContatoCheckBox();
        pnlQuebrarCliente1 = new ContatoPanel();
        chkResumoCliente = new ContatoCheckBox();

        // The rows used by gridy are 0 to 3, 7 to 11, 16 and 17. Rows with no component have zero
        // height, so the gaps leave no blank space on screen.
        setLayout(new GridBagLayout());

        // An empty titled border only draws a frame around the checkbox, keeping it in line with
        // the titled panels below it.
        pnlFiltrar.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrar.setMinimumSize(new Dimension(280, 30));
        pnlFiltrar.setPreferredSize(new Dimension(280, 30));

        chcFiltrarData.setText("Filtrar por Data");
        // A single GridBagConstraints variable is reused by assigning a fresh instance before each
        // add, so no setting carries over from the previous component.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrar.add(chcFiltrarData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        // No gridx or gridy is set, so both stay RELATIVE. As the first component added, this
        // panel lands in cell 0,0.
        add(pnlFiltrar, gridBagConstraints);

        // In TitledBorder the values 2 and 2 mean CENTER justification and TOP position, so the
        // title is centred on the top edge.
        pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data de Emissão", 2, 2));
        pnlData.setMinimumSize(new Dimension(280, 70));
        pnlData.setPreferredSize(new Dimension(280, 60));

        contatoLabel1.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlData.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 32, 0, 0);
        pnlData.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlData.add(txtDataEmissaoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 32, 0, 0);
        pnlData.add(txtDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlData, gridBagConstraints);

        pnlModeloFiscal.setBorder(BorderFactory.createTitledBorder(null, "Modelo Fiscal", 2, 2));
        pnlModeloFiscal.setMinimumSize(new Dimension(280, 50));
        pnlModeloFiscal.setPreferredSize(new Dimension(280, 50));
        // Default constraints are enough because the combo is the only child of its panel.
        pnlModeloFiscal.add(cmbModeloFiscal, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlModeloFiscal, gridBagConstraints);

        pnlNaturezaOperacao.setBorder(BorderFactory.createTitledBorder(null, "Natureza de Operação", 2, 2));
        pnlNaturezaOperacao.setMinimumSize(new Dimension(280, 50));
        pnlNaturezaOperacao.setPreferredSize(new Dimension(280, 50));
        pnlNaturezaOperacao.add(cmbNaturezaOperacao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlNaturezaOperacao, gridBagConstraints);

        pnlQuebrarCliente.setBorder(BorderFactory.createTitledBorder(""));
        pnlQuebrarCliente.setMinimumSize(new Dimension(280, 30));
        pnlQuebrarCliente.setPreferredSize(new Dimension(280, 30));

        chkQuebrarCliente.setText("Quebrar por Cliente");
        // The anonymous listeners only forward to the handler methods below, which keep the three
        // display checkboxes consistent with each other.
        chkQuebrarCliente.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkQuebrarClienteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlQuebrarCliente.add(chkQuebrarCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlQuebrarCliente, gridBagConstraints);

        // completaFechoRelatorioFrame1 and printReportPanel1 take the last two rows, so they
        // always sit below every filter.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        // weighty 1.0 gives this last row all extra vertical space. With NORTH anchors, the
        // filters stay packed at the top when the panel is taller than needed.
        add(printReportPanel1, gridBagConstraints);

        pnlFiltrarEmpresa1.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa1.setMinimumSize(new Dimension(280, 30));
        pnlFiltrarEmpresa1.setPreferredSize(new Dimension(280, 30));

        chcFiltrarProduto.setText("Filtrar por Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEmpresa1.add(chcFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlProduto, gridBagConstraints);

        pnlExibirNotas1.setBorder(BorderFactory.createTitledBorder(""));
        pnlExibirNotas1.setMinimumSize(new Dimension(280, 30));
        pnlExibirNotas1.setPreferredSize(new Dimension(280, 30));

        chkExibirNotas.setText("Exibir Notas");
        chkExibirNotas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkExibirNotasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlExibirNotas1.add(chkExibirNotas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlExibirNotas1, gridBagConstraints);

        pnlQuebrarCliente1.setBorder(BorderFactory.createTitledBorder(""));
        pnlQuebrarCliente1.setMinimumSize(new Dimension(280, 30));
        pnlQuebrarCliente1.setPreferredSize(new Dimension(280, 30));

        chkResumoCliente.setText("Exibir Resumo por Cliente");
        chkResumoCliente.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkResumoClienteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlQuebrarCliente1.add(chkResumoCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlQuebrarCliente1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Runs when "Exibir Notas" is toggled and recomputes whether "Quebrar por Cliente" may be
     * used.
     */
    private void chkExibirNotasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkExibirNotasActionPerformed
        disableQuebraCliente();
    }//GEN-LAST:event_chkExibirNotasActionPerformed

    /**
     * Runs when "Quebrar por Cliente" is toggled. Selecting it disables both other display
     * options.
     */
    private void chkQuebrarClienteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkQuebrarClienteActionPerformed
        disableExibirNotas();
    }//GEN-LAST:event_chkQuebrarClienteActionPerformed

    /**
     * Runs when "Exibir Resumo por Cliente" is toggled and recomputes whether "Quebrar por
     * Cliente" may be used.
     */
    private void chkResumoClienteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkResumoClienteActionPerformed
        disableResumoQuebraCliente();
    }//GEN-LAST:event_chkResumoClienteActionPerformed

    /**
     * Builds the parameter map and exports the chosen report, passing op through to
     * RelatorioService.exportSQL. Any ExceptionService from the export is logged and shown as a
     * generic error dialog rather than thrown to the caller.
     */
    public void print(String name, int op) {
        try {
            HashMap parametros = new HashMap();

            // A DefaultComboBoxModel built from a non-empty array starts with its first item
            // selected. After afterShow succeeds, the null branches below run only when nothing is
            // selected.
            ModeloFiscal modelo = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
            NaturezaOperacao natureza = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();

            if (modelo == null) {
                parametros.put("ID_MODELO_INICIAL", 1);
                parametros.put("ID_MODELO_FINAL", 9999999);
                parametros.put("DESCRICAO_MODELO", "Todos");
            } else {
                parametros.put("ID_MODELO_INICIAL", modelo.getIdentificador().intValue());
                parametros.put("ID_MODELO_FINAL", modelo.getIdentificador().intValue());
                parametros.put("DESCRICAO_MODELO", modelo.getDescricao());
            }
            // The operation nature uses the same pattern: a wide fixed range with "Todas" when
            // nothing is selected, or its own identifier as both bounds.
            if (natureza == null) {
                parametros.put("ID_NATUREZA_INICIAL", 1);
                parametros.put("ID_NATUREZA_FINAL", 9999999);
                parametros.put("DESCRICAO_NATUREZA", "Todas");
            } else {
                parametros.put("ID_NATUREZA_INICIAL", natureza.getIdentificador().intValue());
                parametros.put("ID_NATUREZA_FINAL", natureza.getIdentificador().intValue());
                parametros.put("DESCRICAO_NATUREZA", natureza.getDescricao());
            }
            // Dates are sent only while the date filter is checked, otherwise null. Values typed
            // before the box was unchecked are never passed to the report.
            parametros.put("DATA_EMISSAO_INICIAL", chcFiltrarData.isSelected() ? txtDataEmissaoInicial.getCurrentDate() : null);
            parametros.put("DATA_EMISSAO_FINAL", chcFiltrarData.isSelected() ? txtDataEmissaoFinal.getCurrentDate() : null);

            // The LEACH_DATA and LEACH_PRODUTO flags tell the report whether to apply the date and
            // product bounds. The bounds are still present in the map either way.
            parametros.put("LEACH_DATA", chcFiltrarData.isSelectedFlag());
            parametros.put("SHOW_NOTAS", chkExibirNotas.isSelectedFlag());
            // The "Quebrar por Cliente" checkbox supplies SHOW_RESUMO_CLIENTE, while "Exibir
            // Resumo por Cliente" supplies EXIBIR_RESUMO_CLIENTE.
            parametros.put("SHOW_RESUMO_CLIENTE", chkQuebrarCliente.isSelectedFlag());
            parametros.put("EXIBIR_RESUMO_CLIENTE", chkResumoCliente.isSelectedFlag());
            parametros.put("LEACH_PRODUTO", chcFiltrarProduto.isSelectedFlag());

            // The product bounds are read even when the product filter is off. In that case they
            // may be null, and only LEACH_PRODUTO separates the two cases.
            parametros.put("ID_PRODUTO_INICIAL", (Long) pnlProduto.getIdentificadorCodigoInicial());
            parametros.put("ID_PRODUTO_FINAL", (Long) pnlProduto.getIdentificadorCodigoFinal());
            // "Quebrar por Cliente" picks the report file itself. Both files come from the same
            // listing directory given by CoreReportUtil.getPathListagens and receive the same
            // parameter map.
            if (chkQuebrarCliente.isSelected()) {
                RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_FATURAMENTO_POR_PRODUTO_RESUMO_CLIENTE.jasper", parametros, op);
            } else {
                RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_FATURAMENTO_POR_PRODUTO.jasper", parametros, op);
            }
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Runs the checks in order and stops at the first failure. It shows an error, moves focus to
     * the field at fault and returns false. Filters that are unchecked are not validated at all.
     */
    public boolean isValidBeforePrint(String name) {

        // Both dates are required while the date filter is checked. A null from getCurrentDate
        // means the field is empty or could not be read as a date.
        if (chcFiltrarData.isSelected()) {
            if (txtDataEmissaoInicial.getCurrentDate() == null) {
                ContatoDialogsHelper.showError("Informe a Data de Emissão Inicial");
                txtDataEmissaoInicial.requestFocus();
                return false;
            }

            if (txtDataEmissaoFinal.getCurrentDate() == null) {
                ContatoDialogsHelper.showError("Informe a Data de Emissão Final");
                txtDataEmissaoFinal.requestFocus();
                return false;
            }

            // Date.after is strict, so equal start and end dates pass and select a single day.
            // Only a start later than the end is rejected.
            if (txtDataEmissaoInicial.getCurrentDate().after(txtDataEmissaoFinal.getCurrentDate())) {
                ContatoDialogsHelper.showError("Data de Emissão Inicial não pode ser maior que Data de Emissão Final");
                txtDataEmissaoInicial.requestFocus();
                return false;
            }
        }
        // Only the presence of both product bounds is checked. Their order is not compared here.
        if (chcFiltrarProduto.isSelected()) {
            if (pnlProduto.getIdentificadorCodigoInicial() == null) {
                ContatoDialogsHelper.showError("Informe o Produto Inicial");
                pnlProduto.requestFocus();
                return false;
            }

            if (pnlProduto.getIdentificadorCodigoFinal() == null) {
                ContatoDialogsHelper.showError("Informe o Produto Final");
                pnlProduto.requestFocus();
                return false;
            }
        }

        return true;
    }

    /**
     * Loads all fiscal models, then all operation natures, into the two combos. An empty table
     * raises FrameDependenceException with a LinkClass to the registration frame, and a lookup
     * failure raises one with a plain message.
     */
    public void afterShow() throws FrameDependenceException {
        String mensagemModelo = "Primeiro, cadastre Modelos Fiscais!";
        String mensagemNatureza = "Primeiro, cadastre Naturezas de Operação";
        List listaModelos = null;
        List listaNaturezas = null;
        try {
            // simpleFindAll has no filter, so every fiscal model stored is offered in the combo.
            listaModelos = Service.simpleFindAll(DAOFactory.getInstance().getDAOModeloFiscal());
            if (listaModelos.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(ModeloFiscalFrame.class).setTexto(mensagemModelo));
            }
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Modelos Fiscais");
        }

        // The model combo is filled before the natures are queried. If the nature lookup fails
        // afterwards, the model combo stays populated.
        DefaultComboBoxModel modelo = new DefaultComboBoxModel(listaModelos.toArray());
        cmbModeloFiscal.setModel(modelo);

        // Same flow as for the models: an empty result links to NaturezaOperacaoFrame, and a
        // service error is logged and rethrown as FrameDependenceException.
        try {
            listaNaturezas = Service.simpleFindAll(DAOFactory.getInstance().getNaturezaOperacaoDAO());
            if (listaNaturezas.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(NaturezaOperacaoFrame.class).setTexto(mensagemNatureza));
            }
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Naturezas de Operação");
        }

        // Replacing the whole model discards any earlier entries. Calling afterShow again reloads
        // the list and resets the selection to the first nature.
        DefaultComboBoxModel natureza = new DefaultComboBoxModel(listaNaturezas.toArray());
        cmbNaturezaOperacao.setModel(natureza);
    }

    /**
     * Connects the helper panels to this frame. Without setListener(this), printReportPanel1 would
     * have no listener to call back.
     */
    private void initializaComponents() {
        // Gives the closing-text panel this frame as the component to repaint when its content
        // changes.
        completaFechoRelatorioFrame1.setPanelToRepaint(this);
        printReportPanel1.setListener(this);
        // Stores the value -10 as the "ACCESS" client property on this panel.
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * Registers pnlProduto and pnlData with the checkboxes that control them, so each range panel
     * follows the state of its own filter box.
     */
    private void initFields() {
        chcFiltrarProduto.addComponentToControlVisibility(pnlProduto, true);
        chcFiltrarData.addComponentToControlVisibility(pnlData, true);
        // The range finder searches products through the product DAO. Its selected identifiers
        // become ID_PRODUTO_INICIAL and ID_PRODUTO_FINAL in print.
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
    }

    /**
     * "Quebrar por Cliente" is disabled when either "Exibir Notas" or "Exibir Resumo por Cliente"
     * is selected, and enabled again only when neither is. The summary checkbox always stays
     * enabled, since it may be combined with notes. For example, notes off and summary on still
     * leaves "Quebrar por Cliente" disabled.
     */
    private void disableQuebraCliente() {
        if (chkExibirNotas.isSelected()) {
            chkQuebrarCliente.setEnabled(false);
            chkResumoCliente.setEnabled(true);
        } else {
            // setEnabled does not change a checkbox's selection. A box disabled while checked
            // keeps its value and is still read by print.
            if (!chkExibirNotas.isSelected() && chkResumoCliente.isSelected()) {
                chkQuebrarCliente.setEnabled(false);
                chkResumoCliente.setEnabled(true);
            } else {
                chkQuebrarCliente.setEnabled(true);
                chkResumoCliente.setEnabled(true);
            }
        }
    }

    /**
     * Mirrors disableQuebraCliente from the summary side. "Quebrar por Cliente" stays disabled
     * while either summary or notes is selected, and "Exibir Notas" is always left enabled.
     */
    private void disableResumoQuebraCliente() {
        if (chkResumoCliente.isSelected()) {
            chkQuebrarCliente.setEnabled(false);
            chkExibirNotas.setEnabled(true);
        } else {
            // Reached only when the summary is unchecked. The outcome then depends only on whether
            // notes are still selected.
            if (!chkResumoCliente.isSelected() && chkExibirNotas.isSelected()) {
                chkQuebrarCliente.setEnabled(false);
                chkExibirNotas.setEnabled(true);
            } else {
                chkQuebrarCliente.setEnabled(true);
                chkExibirNotas.setEnabled(true);
            }
        }
    }

    /**
     * "Quebrar por Cliente" excludes both other display options. While it is checked, notes and
     * summary are disabled, and unchecking it enables both again, whatever their own state.
     */
    private void disableExibirNotas() {
        if (chkQuebrarCliente.isSelected()) {
            chkExibirNotas.setEnabled(false);
            chkResumoCliente.setEnabled(false);
        } else {
            chkExibirNotas.setEnabled(true);
            chkResumoCliente.setEnabled(true);
        }
    }
}

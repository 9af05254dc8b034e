/*
 * Collects filters for a summary listing of fiscal documents and passes them to a compiled Jasper
 * report. The constructor builds and lays out the controls, then registers the panel as the
 * PrintReportListener of the print panel, whose callbacks are isValidBeforePrint and print.
 * afterShow must run before printing, because it replaces the placeholder combo items with
 * ModeloDocFiscal records that print casts the selection to. The date checkbox controls both the
 * visibility of the date range panel and whether the dates reach the report.
 */
package mentor.gui.frame.fiscal.relatorios;

import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemResumoDocFiscaisFrame extends ContatoPanel implements PrintReportListener, AfterShow {

    private TLogger logger = TLogger.get(this.getClass());
    PlanoContaGerencial inicial = null;
    PlanoContaGerencial Final = null;
    private ContatoComboBox cbmModeloDoc;
    private ContatoCheckBox chkData;
    private ContatoCheckBox chkExibirProdutos;
    private ContatoCheckBox chkQuebraContaContabil;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel pnlData;
    private ContatoPanel pnlExibirProdutos;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlQuebra;
    private PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * initComponents must run first because initPropriets works on the components it creates.
     */
    public ListagemResumoDocFiscaisFrame() {
        initComponents();
        initPropriets();
    }

    private void initComponents() {

        pnlData = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        cbmModeloDoc = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        pnlFiltrarData = new ContatoPanel();
        chkData = new ContatoCheckBox();
        pnlExibirProdutos = new ContatoPanel();
        chkExibirProdutos = new ContatoCheckBox();
        pnlQuebra = new ContatoPanel();
        chkQuebraContaContabil = new ContatoCheckBox();

        // This panel starts hidden (see initPropriets) and is shown only while chkData is checked.
        pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Entrada/Saída", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlData.setMinimumSize(new java.awt.Dimension(240, 70));
        pnlData.setPreferredSize(new java.awt.Dimension(240, 70));

        contatoLabel1.setText("Inicial");
        pnlData.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Final");
        java.awt.GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        pnlData.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicial, gridBagConstraints);

        txtDataFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // A gridwidth of -1 is GridBagConstraints.RELATIVE. Column 0 holds the rows in this order:
        // 0 date filter checkbox, 1 date panel, 2 label, 3 model combo, 4 show products, 5 account
        // break, 6–7 closing text, 8 print panel.
        gridBagConstraints.gridwidth = -1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(pnlData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = -1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(6, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        // A gridwidth of 0 is GridBagConstraints.REMAINDER. weighty 1.0 makes this last row take
        // all extra vertical space, which keeps the rows above packed at the top.
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        // These strings are placeholders until afterShow installs the real model list. A String
        // selection here would fail the ModeloDocFiscal cast in print.
        cbmModeloDoc.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cbmModeloDoc.setMinimumSize(new java.awt.Dimension(400, 20));
        cbmModeloDoc.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(cbmModeloDoc, gridBagConstraints);

        contatoLabel3.setText("Modelo Documento Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(240, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(240, 30));

        chkData.setText("Filtrar por Data                   ");
        chkData.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkDataActionPerformed(evt);
            }
        });
        pnlFiltrarData.add(chkData, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        pnlExibirProdutos.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlExibirProdutos.setMinimumSize(new java.awt.Dimension(240, 30));
        pnlExibirProdutos.setPreferredSize(new java.awt.Dimension(240, 30));

        chkExibirProdutos.setText("Exibir Produtos                  ");
        pnlExibirProdutos.add(chkExibirProdutos, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlExibirProdutos, gridBagConstraints);

        pnlQuebra.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlQuebra.setMinimumSize(new java.awt.Dimension(240, 30));
        pnlQuebra.setPreferredSize(new java.awt.Dimension(240, 30));

        chkQuebraContaContabil.setText("Quebrar por Conta Contábil");
        pnlQuebra.add(chkQuebraContaContabil, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlQuebra, gridBagConstraints);

    }

    private void txtDataFinalFocusLost(FocusEvent evt) {
    }

    /**
     * Toggling the checkbox only shows or hides the date inputs. Their contents are kept, but
     * print ignores them while the box is unchecked.
     */
    private void chkDataActionPerformed(ActionEvent evt) {
        enabledPanelDate();
    }

    @Override
    public void print(String name, int op) {
        // Both dates are read unconditionally. They are sent to the report only when chkData is
        // selected, and otherwise the parameters are null.
        Date dataInicial = txtDataInicial.getCurrentDate();
        Date dataFinal = txtDataFinal.getCurrentDate();

        Integer ini = null;
        Integer fin = null;

        HashMap h = new HashMap();

        //PARÂMETROS
        ModeloDocFiscal m = (ModeloDocFiscal) cbmModeloDoc.getSelectedItem();
        if (m == null) {
            h.put("ID_MODELO_INICIAL", 1);
            h.put("ID_MODELO_FINAL", 99999);
            h.put("DESCRICAO_MODELO", "Todos");
        } else {
            h.put("ID_MODELO_INICIAL", m.getIdentificador().intValue());
            h.put("ID_MODELO_FINAL", m.getIdentificador().intValue());
            h.put("DESCRICAO_MODELO", m.getDescricao());
        }
        // When the account break is on, rows are ordered first by plan account id and then by note
        // id, which groups notes under each account. When it is off, both orderings are the note
        // id.
        h.put("QUEBRA_CONTA_CONTABIL", chkQuebraContaContabil.isSelected() ? 1 : 0);
        h.put("ORDENACAO_PRIMARIA", chkQuebraContaContabil.isSelected() ? "PC.ID_PLANO_CONTA" : "NT.ID_NOTA_TERCEIROS");
        h.put("ORDENACAO_SECUNDARIA", "NT.ID_NOTA_TERCEIROS");
        h.put("EXIBIR", chkExibirProdutos.isSelected() ? 1 : 0);
        // FILTRAR_DATA tells the report whether to apply DATA_INICIAL and DATA_FINAL, so the
        // report sees the flag and null dates consistently when unchecked.
        h.put("FILTRAR_DATA", chkData.isSelectedFlag().intValue());
        h.put("DATA_INICIAL", (chkData.isSelected() ? dataInicial : null));
        h.put("DATA_FINAL", (chkData.isSelected() ? dataFinal : null));
        // The print option is sent both inside the parameter map and as the third argument to
        // exportSQL.
        h.put("opcao", op);
        h.put("FECHO", completaFechoRelatorioFrame1.getResult());

        try {
            // The report is located by appending the file name to the configured listings path. A
            // service failure is logged and shown to the user, and print returns normally without
            // rethrowing.
            RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_RESUMO_DOC_FISCAIS.jasper", h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar relatório.");
        }

    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Returns exactly what validarDatas returns, because both return paths yield that same
        // value.
        boolean retValue = false;
        retValue = validarDatas();
        if (!retValue) {
            return false;
        }
        return retValue;
    }

    /**
     * Checks run only while date filtering is on, in this order: missing start date, missing end
     * date, end date before start date. Each failure shows a message, focuses the field involved,
     * and returns false. Because before is strict, equal dates pass. For example, a start of the
     * 10th and an end of the 5th fails the third check.
     */
    public boolean validarDatas() {
        Date in = txtDataInicial.getCurrentDate();
        Date fin = txtDataFinal.getCurrentDate();
        if (chkData.isSelected()) {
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

            // This rereads both dates from the fields instead of using in and fin. The null checks
            // above guarantee that these calls return non-null values.
            if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
                txtDataFinal.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Every ModeloDocFiscal record is loaded into the combo, replacing the placeholder items. If
     * the lookup fails, the error is logged and a FrameDependenceException with an empty message
     * is thrown, so the placeholder model remains in place.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        List list = null;
        try {
            list = Service.simpleFindAll(DAOFactory.getInstance().getModeloDocFiscalDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("");
        }

        // A new model is built on each call. If afterShow runs again, any earlier selection is
        // dropped and the first record becomes selected.
        DefaultComboBoxModel model = new DefaultComboBoxModel(list.toArray());
        cbmModeloDoc.setModel(model);
    }

    /**
     * Hides the date panel to match the initially unchecked chkData, and registers this panel as
     * the print listener so its validation and print methods receive the callbacks.
     */
    private void initPropriets() {
        pnlData.setVisible(false);
        completaFechoRelatorioFrame1.setPanelToRepaint(this);
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * Visibility always follows the current checkbox state, so repeated toggles cannot leave the
     * panel and checkbox out of step.
     */
    private void enabledPanelDate() {
        if (chkData.isSelected()) {
            pnlData.setVisible(true);
        } else {
            pnlData.setVisible(false);
        }
    }
}

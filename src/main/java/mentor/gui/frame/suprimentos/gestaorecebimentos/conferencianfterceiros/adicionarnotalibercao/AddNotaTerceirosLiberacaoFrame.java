/*
 * A modal dialog lets the user pick a date range, search third-party invoices not yet released for
 * one release type (quality, financial, stock or fiscal), and select some of them. A double-click
 * or the right-click "Liberar Nota(s)" item validates the selection, stores it in a static list
 * and closes the dialog. showDialog sets the static type and clears the list before showing the
 * dialog, and runs getLiberacacoes after the modal call returns. getLiberacacoes builds one
 * release record per selected invoice, links it to the invoice's LiberacaoNFTerceiros, saves them
 * in one batch and returns the saved records.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.adicionarnotalibercao;

import com.touchcomp.basementor.constants.ConstantsLiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.ConferenciaNFTerceiros;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.InfAdicionalItemConfNFTerc;
import com.touchcomp.basementor.model.vo.ItemConfNFTerceiros;
import com.touchcomp.basementor.model.vo.ItemLiberacaoNFTerceirosQualidade;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFinanceiro;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFiscal;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosQualidade;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.conferencianfterceiros.CompConferenciaNFTerceiros;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.adicionarnotalibercao.model.NotasTerceirosNaoLiberadasColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.adicionarnotalibercao.model.NotasTerceirosNaoLiberadasTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class AddNotaTerceirosLiberacaoFrame extends javax.swing.JDialog {

    private final static TLogger logger = TLogger.get(AddNotaTerceirosLiberacaoFrame.class);

    /**
     * Selected invoices pass through this static list from the dialog instance to the static save
     * code. showDialog resets it to an empty list on every call, so closing the dialog without
     * selecting anything produces no releases.
     */
    private static List<NotaFiscalTerceiros> notaTerceiros = new ArrayList<NotaFiscalTerceiros>();

    public static List<NotaFiscalTerceiros> getNotaTerceiros() {
        return notaTerceiros;
    }

    public static void setNotaTerceiros(List<NotaFiscalTerceiros> notaTerceiros) {
        AddNotaTerceirosLiberacaoFrame.notaTerceiros = notaTerceiros;
    }

    /**
     * Release type given to showDialog. It chooses both the search query and the kind of record
     * created, and it stays set until the next showDialog call.
     */
    private static Short tipoLiberacao = null;

    /**
     * Dispatches on tipoLiberacao to the matching create-and-save method. It returns an empty list
     * when no invoices were selected or the type matches none of the four constants.
     */
    private static List getLiberacacoes() {
        List liberacacoes = new ArrayList();
        if ((getNotaTerceiros() != null) && (!getNotaTerceiros().isEmpty())) {
            // tipoLiberacao must be non-null here, because equals is called on it. showDialog sets
            // it before any selection can fill the list.
            if (tipoLiberacao.equals(ConstantsLiberacaoNFTerceiros.LIBERACAO_QUALIDADE)) {
                liberacacoes.addAll(createAndSaveLiberacaoQualidadeNFT());
            } else if (tipoLiberacao.equals(ConstantsLiberacaoNFTerceiros.LIBERACAO_FINANCEIRA)) {
                liberacacoes.addAll(createAndSaveLiberacaoFinanceiraNFT());
            } else if (tipoLiberacao.equals(ConstantsLiberacaoNFTerceiros.LIBERACAO_ESTOQUE)) {
                liberacacoes.addAll(createAndSaveLiberacaoEstoqueNFT());
            } else if (tipoLiberacao.equals(ConstantsLiberacaoNFTerceiros.LIBERACAO_FISCAL)) {
                liberacacoes.addAll(createAndSaveLiberacaoFiscalNFT());
            }
        }
        return liberacacoes;
    }

    /**
     * Builds the stock conference lines for one invoice. For each item, its grade entries are
     * summed per GradeCor as quantidade times fatorConversao, and one ItemConfNFTerceiros is
     * created per colour. Example: fatorConversao 12, colour A with 2 and 3, colour B with 1,
     * gives A = 24 + 36 = 60 and B = 12, so two lines. A null invoice gives an empty list.
     */
    private static List createItemConfNFTerceiros(NotaFiscalTerceiros n, ConferenciaNFTerceiros vo) {
        if (n == null) {
            return new ArrayList();
        }
        List dados = new ArrayList();
        for (Object o : n.getItemNotaTerceiros()) {
            ItemNotaTerceiros i = (ItemNotaTerceiros) o;
            // A fresh map for each item, so the same colour in two items still yields two separate
            // lines.
            HashMap h = new HashMap();
            //Separa os itens da grade por cor da mesma
            for (Object ob : i.getGrade()) {
                GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) ob;
                // Colours match by GradeCor equals and hashCode, since they are HashMap keys.
                if (h.containsKey(g.getGradeCor())) {
                    Double qtdeAnt = (Double) h.get(g.getGradeCor());
                    h.put(g.getGradeCor(), qtdeAnt + (g.getQuantidade() * i.getFatorConversao()));
                } else {
                    h.put(g.getGradeCor(), (g.getQuantidade() * i.getFatorConversao()));
                }
            }

            // HashMap key order is unspecified, so the lines do not follow the order of the grade
            // entries.
            Set set = h.keySet();
            for (Object ob : set) {
                GradeCor gradeCor = (GradeCor) ob;
                Double qtde = (Double) h.get(gradeCor);

                ItemConfNFTerceiros itemConf = new ItemConfNFTerceiros();
                itemConf.setGradeCor(gradeCor);
                itemConf.setQuantidadeAConferir(qtde);
                itemConf.setConferenciaNFTerceiros(vo);

                dados.add(itemConf);
            }

        }
        return dados;
    }

    /**
     * When the release already has an identificador, the stored LiberacaoNFTerceiros is reloaded
     * by that field, so the new sub-release is attached to the stored record. A release without an
     * identificador is returned unchanged. If the search throws ExceptionService, the error is
     * logged and shown, and null is returned.
     */
    private static LiberacaoNFTerceiros getLiberacaoNota(LiberacaoNFTerceiros lib) {
        LiberacaoNFTerceiros l = null;
        if ((lib != null) && (lib.getIdentificador() != null)) {
            try {
                BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOLiberacaoNFTerceiros().getVOClass());
                b.and().equal("identificador", lib.getIdentificador());
                l = (LiberacaoNFTerceiros) Service.executeSearchUniqueResult(b);
            } catch (ExceptionService ex) {
                ex.printStackTrace();
                AddNotaTerceirosLiberacaoFrame.logger.error(ex.getCause(), ex);
                DialogsHelper.showError("Erro ao Pesquisar Liberação de Titulos!" + ex.getCause());
            }
        } else {
            l = lib;
        }
        return l;
    }

    // Variables declaration - do not modify
    private ContatoButton btnPesquisar;
    private javax.swing.JScrollPane jScrollPane1;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private ContatoPanel pnlData;
    private ContatoPanel pnlNotas;
    private ContatoTable tblNotas;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    // End of variables declaration//GEN-END:variables
    /**
     * Creates new form AddNotaTerceirosLiberacaoFrame
     */
    public AddNotaTerceirosLiberacaoFrame() {
        initComponents();
        initTable();
    }

    /**
     * Layout on one GridBag column: the date panel is in row 2, the search button in row 3 and the
     * invoice table in row 4. The table's weights make it take the remaining space.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        pnlNotas = new ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblNotas = new ContatoTable();
        btnPesquisar = new ContatoButton();
        pnlData = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        // Placeholder model only. initTable swaps it for the invoice table model.
        tblNotas.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        // This listener handles the right-click popup. initTable adds a second listener for
        // double-clicks, and both run on every click.
        tblNotas.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblNotasMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblNotas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlNotas.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(pnlNotas, gridBagConstraints);

        btnPesquisar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMinimumSize(new java.awt.Dimension(139, 29));
        btnPesquisar.setPreferredSize(new java.awt.Dimension(139, 29));
        btnPesquisar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        getContentPane().add(btnPesquisar, gridBagConstraints);

        pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlData.setMinimumSize(new java.awt.Dimension(215, 70));
        pnlData.setPreferredSize(new java.awt.Dimension(215, 70));

        lblCodInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlData.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 12, 0, 0);
        pnlData.add(lblCodFinal, gridBagConstraints);

        txtDataFinal.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDataFinalKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        txtDataInicial.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtDataInicialKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
        getContentPane().add(pnlData, gridBagConstraints);

    }//GEN-END:initComponents

    private void btnPesquisarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarActionPerformed
        findNotasFiscaisTerceiros();
    }//GEN-LAST:event_btnPesquisarActionPerformed

    private void tblNotasMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblNotasMouseClicked
        showMenuOpcoesNota(evt);
    }//GEN-LAST:event_tblNotasMouseClicked

    private void txtDataInicialKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDataInicialKeyPressed
        // Key code 10 is Enter. Enter in the start date moves focus to the end date, and Enter
        // there moves it back.
        if (evt.getKeyCode() == 10) {
            txtDataFinal.requestFocus();
        }
    }//GEN-LAST:event_txtDataInicialKeyPressed

    private void txtDataFinalKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtDataFinalKeyPressed
        if (evt.getKeyCode() == 10) {
            txtDataInicial.requestFocus();
        }
    }//GEN-LAST:event_txtDataFinalKeyPressed

    /**
     * setVisible on a modal dialog blocks until dispose, so the static fields must be set before
     * that call. getLiberacacoes then runs only after the dialog closes. The returned Object is
     * the list of saved release records, and it is empty if nothing was selected or the save
     * failed.
     */
    public static Object showDialog(Short tipoLib) {
        AddNotaTerceirosLiberacaoFrame i = new AddNotaTerceirosLiberacaoFrame();
        i.setSize(MainFrame.getInstance().getFullScreenSize());
        i.setPreferredSize(MainFrame.getInstance().getFullScreenSize());
        i.setLocationRelativeTo(null);
        i.setModal(true);
        AddNotaTerceirosLiberacaoFrame.tipoLiberacao = tipoLib;
        // Clears any previous selection, so closing without choosing does not save the earlier
        // invoices again.
        AddNotaTerceirosLiberacaoFrame.notaTerceiros = new ArrayList<NotaFiscalTerceiros>();
        i.setVisible(true);
        return AddNotaTerceirosLiberacaoFrame.getLiberacacoes();
    }

    /**
     * Both dates are required and the start may not be after the end. Equal dates pass. Example:
     * start on the 10th and end on the 5th fails at the first comparison with its message.
     */
    private Boolean isValidBefore() {
        boolean retValue = true;
        if (this.txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro informe a data inicial!");
            return false;
        }
        if (this.txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro informe a data final!");
            return false;
        }
        if (this.txtDataInicial.getCurrentDate().after(this.txtDataFinal.getCurrentDate())) {
            DialogsHelper.showError("A data inicial dever ser menor ou igual a data final!");
            return false;
        }
        if (this.txtDataFinal.getCurrentDate().before(this.txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("A data final dever ser maior ou igual a data inicial!");
            return false;
        }
        return retValue;
    }

    /**
     * For each selected invoice, creates a quality release that is unconferred (0), created now,
     * has no release date, and carries the logged company and user. It builds colour lines for it
     * and links it both ways with the invoice's LiberacaoNFTerceiros. All of them are saved in one
     * simpleSaveCollection call, whose result is returned. On ExceptionService it shows the error
     * and returns an empty list.
     */
    private static List createAndSaveLiberacaoQualidadeNFT() {
        try {
            List aux = new ArrayList();
            getNotaTerceiros().forEach(n -> {
                LiberacaoNFTerceirosQualidade vo = new LiberacaoNFTerceirosQualidade();
                vo.setConferida((short) 0);
                vo.setDataCadastro(new Date());
                vo.setDataLiberacao(null);
                vo.setEmpresa(StaticObjects.getLogedEmpresa());
                vo.setUsuario(StaticObjects.getUsuario());
                LiberacaoNFTerceiros lib = n.getLiberacaoNFTerceiros();
                // An invoice without a release gets a new LiberacaoNFTerceiros. Otherwise the
                // stored one is reloaded through getLiberacaoNota.
                if (lib == null) {
                    lib = new LiberacaoNFTerceiros();
                    lib.setNotaTerceiros(n);
                } else {
                    lib = getLiberacaoNota(lib);
                }
                lib.setLiberacaoQualidade(vo);
                // Set in both branches, so a reloaded release also points at this invoice
                // instance.
                lib.setNotaTerceiros(n);
                vo.setItensLiberacao(createItemConfNFTerceirosQualidade(n, vo));
                vo.setLiberacaoNota(lib);
                // The invoice is pointed at the updated release in memory, so later reads of this
                // invoice see the new sub-release.
                n.setLiberacaoNFTerceiros(lib);
                aux.add(vo);
            });
            return CoreService.simpleSaveCollection(CoreDAOFactory.getInstance().getDAOLiberacaoNFTerceirosQualidade(), aux);
        } catch (ExceptionService ex) {
            ex.printStackTrace();
            AddNotaTerceirosLiberacaoFrame.logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao Salvar as Liberação de Qualidade para as Notas Fiscais de Terceiro! " + ex.getMessage());
            return new ArrayList();
        }
    }

    /**
     * Same flow as the quality release, but it creates a LiberacaoNFTerceirosFinanceiro with no
     * item lines, and saves through the financial DAO.
     */
    private static List createAndSaveLiberacaoFinanceiraNFT() {
        try {
            List aux = new ArrayList();
            getNotaTerceiros().forEach(n -> {
                LiberacaoNFTerceirosFinanceiro vo = new LiberacaoNFTerceirosFinanceiro();
                vo.setConferida((short) 0);
                vo.setDataCadastro(new Date());
                vo.setDataLiberacao(null);
                vo.setEmpresa(StaticObjects.getLogedEmpresa());
                vo.setUsuario(StaticObjects.getUsuario());
                LiberacaoNFTerceiros lib = n.getLiberacaoNFTerceiros();
                if (lib == null) {
                    lib = new LiberacaoNFTerceiros();
                    lib.setNotaTerceiros(n);
                } else {
                    lib = getLiberacaoNota(lib);
                }
                lib.setLiberacaoFinanceira(vo);
                lib.setNotaTerceiros(n);
                vo.setLiberacaoNota(lib);
                n.setLiberacaoNFTerceiros(lib);
                aux.add(vo);
            });
            return CoreService.simpleSaveCollection(CoreDAOFactory.getInstance().getDAOLiberacaoNFTerceirosFinanceiro(), aux);
        } catch (ExceptionService ex) {
            ex.printStackTrace();
            AddNotaTerceirosLiberacaoFrame.logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao Salvar as Liberação Financeiras para as Notas Fiscais de Terceiro! " + ex.getCause());
            return new ArrayList();
        }
    }

    /**
     * The stock release is a ConferenciaNFTerceiros. Its colour lines come from
     * createItemConfNFTerceiros and point back to the conference, and the batch is saved through
     * the conference DAO.
     */
    private static List createAndSaveLiberacaoEstoqueNFT() {
        try {
            List aux = new ArrayList();
            getNotaTerceiros().forEach(n -> {
                ConferenciaNFTerceiros vo = new ConferenciaNFTerceiros();
                vo.setConferida((short) 0);
                vo.setDataCadastro(new Date());
                vo.setDataLiberacao(null);
                vo.setEmpresa(StaticObjects.getLogedEmpresa());
                vo.setUsuario(StaticObjects.getUsuario());
                LiberacaoNFTerceiros lib = n.getLiberacaoNFTerceiros();
                if (lib == null) {
                    lib = new LiberacaoNFTerceiros();
                    lib.setNotaTerceiros(n);
                } else {
                    lib = getLiberacaoNota(lib);
                }
                vo.setItemConfNFTerceiros(createItemConfNFTerceiros(n, vo));
                lib.setLiberacaoEstoque(vo);
                lib.setNotaTerceiros(n);
                vo.setLiberacaoNota(lib);
                n.setLiberacaoNFTerceiros(lib);
                aux.add(vo);
            });
            return CoreService.simpleSaveCollection(CoreDAOFactory.getInstance().getDAOConferenciaNFTerceiros(), aux);
        } catch (ExceptionService ex) {
            ex.printStackTrace();
            AddNotaTerceirosLiberacaoFrame.logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao Salvar as Liberação de Estoque para as Notas Fiscais de Terceiro! " + ex.getMessage());
            return new ArrayList();
        }
    }

    /**
     * Same flow as the financial release, but it creates a LiberacaoNFTerceirosFiscal and saves
     * through the fiscal DAO.
     */
    private static List createAndSaveLiberacaoFiscalNFT() {
        try {
            List aux = new ArrayList();
            getNotaTerceiros().forEach(n -> {
                LiberacaoNFTerceirosFiscal vo = new LiberacaoNFTerceirosFiscal();
                vo.setConferida((short) 0);
                vo.setDataCadastro(new Date());
                vo.setDataLiberacao(null);
                vo.setEmpresa(StaticObjects.getLogedEmpresa());
                vo.setUsuario(StaticObjects.getUsuario());
                LiberacaoNFTerceiros lib = n.getLiberacaoNFTerceiros();
                if (lib == null) {
                    lib = new LiberacaoNFTerceiros();
                    lib.setNotaTerceiros(n);
                } else {
                    lib = getLiberacaoNota(lib);
                }
                lib.setLiberacaoFiscal(vo);
                lib.setNotaTerceiros(n);
                vo.setLiberacaoNota(lib);
                n.setLiberacaoNFTerceiros(lib);
                aux.add(vo);
            });
            return CoreService.simpleSaveCollection(CoreDAOFactory.getInstance().getDAOLiberacaoNFTerceirosFiscal(), aux);
        } catch (ExceptionService ex) {
            ex.printStackTrace();
            AddNotaTerceirosLiberacaoFrame.logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao Salvar as Liberação Fiscais para as Notas Fiscais de Terceiro! " + ex.getCause());
            return new ArrayList();
        }
    }

    /**
     * Runs after the dates pass validation. It queries the unreleased invoices for the current
     * type and adds them to the table, or shows an info message when none come back. A failed
     * query returns an empty list, so the info message follows its error dialog.
     */
    private void findNotasFiscaisTerceiros() {
        if (!isValidBefore()) {
            return;
        }
        List<NotaFiscalTerceiros> notas = new ArrayList<NotaFiscalTerceiros>();
        // tipoLiberacao is static; this only qualifies the access.
        if (this.tipoLiberacao.equals(ConstantsLiberacaoNFTerceiros.LIBERACAO_QUALIDADE)) {
            notas.addAll(findNFTByLiberacaoQualidade());
        } else if (this.tipoLiberacao.equals(ConstantsLiberacaoNFTerceiros.LIBERACAO_FINANCEIRA)) {
            notas.addAll(findNFTByLiberacaoFinanceira());
        } else if (this.tipoLiberacao.equals(ConstantsLiberacaoNFTerceiros.LIBERACAO_ESTOQUE)) {
            notas.addAll(findNFTByLiberacaoEstoque());
        } else if (this.tipoLiberacao.equals(ConstantsLiberacaoNFTerceiros.LIBERACAO_FISCAL)) {
            notas.addAll(findNFTByLiberacaoFiscal());
        }
        if (notas.isEmpty()) {
            DialogsHelper.showInfo("Nenhuma nota foi encontrada para liberação!");
        } else {
            this.tblNotas.addRows(notas, false);
        }
    }

    /**
     * Installs the invoice table and column models and makes the table editable. It hides the
     * totals row and adds a double-click path that validates and accepts the selected rows.
     */
    private void initTable() {
        this.tblNotas.setModel(new NotasTerceirosNaoLiberadasTableModel(new ArrayList()));
        this.tblNotas.setColumnModel(new NotasTerceirosNaoLiberadasColumnModel());
        this.tblNotas.setReadWrite();
        this.tblNotas.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                // A click count of 2 is a double-click, and it acts on the rows selected at that
                // moment.
                if (evt.getClickCount() == 2) {
                    List<NotaFiscalTerceiros> vo = tblNotas.getSelectedObjects();
                    isValidNotaAndCreateLiberacoes(vo);
                }
            }
        });
        this.tblNotas.setExibirTotalizadores(false);
    }

    private void showMenuOpcoesNota(MouseEvent e) {
        // Button 3 is the right mouse button. The popup appears only when at least one row is
        // selected.
        if ((e.getButton() == 3) && (this.tblNotas.getSelectedObjects() != null) && (!this.tblNotas.getSelectedObjects().isEmpty())) {
            buildPopUpShowLiberarNota(e.getX(), e.getY());
        }
    }

    /**
     * Checks each selected invoice with validaProdutoSemTipoConferenciaInNFT and joins the
     * messages one per line. If any message exists, it shows them and keeps the dialog open.
     * Otherwise it stores the selection and disposes the dialog, which lets showDialog continue to
     * saving. When isWithData reports no data, nothing happens.
     */
    private void isValidNotaAndCreateLiberacoes(List<NotaFiscalTerceiros> vo) {
        if (ToolMethods.isWithData(vo)) {
            StringBuilder error = new StringBuilder();
            for (NotaFiscalTerceiros nt : vo) {
                StringBuilder msg = CompConferenciaNFTerceiros.validaProdutoSemTipoConferenciaInNFT(nt, StaticObjects.getOpcoesCompraSuprimentos());
                if (ToolMethods.isStringBuilderWithData(msg)) {
                    error.append(msg).append("\n");
                }
            }
            if (ToolMethods.isStringBuilderWithData(error)) {
                DialogsHelper.showBigInfo(error.toString(), "Inconsistências Encontradas");
                return;
            }
            setNotaTerceiros(vo);
            dispose();
        }
    }

    /**
     * A popup with a single item that runs the same validation and accept path as a double-click.
     */
    private void buildPopUpShowLiberarNota(int x, int y) {
        JPopupMenu jPopupMenu = new JPopupMenu();
        JMenuItem jMenuItem = new JMenuItem("Liberar Nota(s)");
        jMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                List<NotaFiscalTerceiros> vo = tblNotas.getSelectedObjects();
                isValidNotaAndCreateLiberacoes(vo);
            }
        });
        jPopupMenu.add(jMenuItem);
        // The x and y values come from the table's mouse event, so they are relative to the table.
        jPopupMenu.show(this.tblNotas, x, y);
    }

    /**
     * Same per-item colour grouping as createItemConfNFTerceiros, but it produces quality lines
     * with quantidade set to the summed amount. Each line gets its own InfAdicionalItemConfNFTerc,
     * linked both ways.
     */
    private static List createItemConfNFTerceirosQualidade(NotaFiscalTerceiros notaTerceiros, LiberacaoNFTerceirosQualidade liberacaoQualidade) {
        if (notaTerceiros == null) {
            return new ArrayList();
        }
        List dados = new ArrayList();
        for (Object o : notaTerceiros.getItemNotaTerceiros()) {
            ItemNotaTerceiros i = (ItemNotaTerceiros) o;
            HashMap h = new HashMap();
            //Separa os itens da grade por cor da mesma
            for (Object ob : i.getGrade()) {
                GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) ob;
                if (h.containsKey(g.getGradeCor())) {
                    Double qtdeAnt = (Double) h.get(g.getGradeCor());
                    h.put(g.getGradeCor(), qtdeAnt + (g.getQuantidade() * i.getFatorConversao()));
                } else {
                    h.put(g.getGradeCor(), (g.getQuantidade() * i.getFatorConversao()));
                }
            }

            Set set = h.keySet();
            for (Object ob : set) {
                GradeCor gradeCor = (GradeCor) ob;
                Double qtde = (Double) h.get(gradeCor);

                ItemLiberacaoNFTerceirosQualidade itemQualidade = new ItemLiberacaoNFTerceirosQualidade();
                itemQualidade.setGradeCor(gradeCor);
                itemQualidade.setQuantidade(qtde);
                itemQualidade.setLiberacaoQualidade(liberacaoQualidade);

                InfAdicionalItemConfNFTerc inf = new InfAdicionalItemConfNFTerc();
                inf.setItemLiberacaoQualidade(itemQualidade);
                itemQualidade.setInfAdicionalItemConfNFTerc(inf);

                dados.add(itemQualidade);
            }

        }
        return dados;
    }

    /**
     * Calls the invoice service method named by the string with the date, company and
     * purchase-option parameters. On ExceptionService it shows the error and returns an empty
     * list.
     */
    private List<NotaFiscalTerceiros> findNFTByLiberacaoQualidade() {
        try {
            return (List) ServiceFactory.getNotaFiscalTerceirosService()
                    .execute(getParamsFindNFT(), "findNotasNaoLiberadasQualidade");
        } catch (ExceptionService ex) {
            ex.printStackTrace();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar as notas não liberadas pela qualidade! " + ex.getMessage());
            return new ArrayList();
        }
    }

    /**
     * Same as the quality search, but it calls the service method for invoices not released by
     * finance.
     */
    private List<NotaFiscalTerceiros> findNFTByLiberacaoFinanceira() {
        try {
            return (List) ServiceFactory.getNotaFiscalTerceirosService()
                    .execute(getParamsFindNFT(), "findNotasNaoLiberadasFinanceiro");
        } catch (ExceptionService ex) {
            ex.printStackTrace();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar as notas não liberadas pelo financeiro! " + ex.getMessage());
            return new ArrayList();
        }
    }

    /**
     * Same as the quality search, but it calls the service method for invoices not released for
     * stock.
     */
    private List<NotaFiscalTerceiros> findNFTByLiberacaoEstoque() {
        try {
            return (List) ServiceFactory.getNotaFiscalTerceirosService()
                    .execute(getParamsFindNFT(), "findNotasNaoLiberadasEstoque");
        } catch (ExceptionService ex) {
            ex.printStackTrace();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar as notas não liberadas por estoque! " + ex.getMessage());
            return new ArrayList();
        }
    }

    /**
     * Same as the quality search, but it calls the service method for invoices not released by the
     * fiscal area.
     */
    private List<NotaFiscalTerceiros> findNFTByLiberacaoFiscal() {
        try {
            return (List) ServiceFactory.getNotaFiscalTerceirosService()
                    .execute(getParamsFindNFT(), "findNotasNaoLiberadasFiscal");
        } catch (ExceptionService ex) {
            ex.printStackTrace();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar as notas não liberadas pelo fiscal! " + ex.getMessage());
            return new ArrayList();
        }
    }

    /**
     * Builds the request shared by all four searches. It holds the current dates from the fields,
     * the logged company and the purchase options, under the keys dataInicial, dataFinal, empresa
     * and opcoesCompras.
     */
    private CoreRequestContext getParamsFindNFT() {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
        r.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        r.setAttribute("opcoesCompras", StaticObjects.getOpcoesCompraSuprimentos());
        return r;
    }

}

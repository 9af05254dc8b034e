/*
 * A Swing screen that builds a transport-voucher (VT) file record for one supplier and period,
 * then writes it to a text file through the VT closing service. afterShow loads the supplier combo
 * first. A search asks the service for transport lines and turns each one into a
 * BeneficioGeracaoVT row, and rows can be removed before saving. currentObjectToScreen and
 * screenToCurrentObject move data between the widgets and a GeracaoArquivoVT, and a field carries
 * the update timestamp across that round trip. The "Gerar Arquivo" option starts generation as a
 * registered MentorRunnable task, and it only proceeds when the screen state is 0, a current
 * object exists and a target file has been chosen.
 */
package mentor.gui.frame.rh.colaborador.beneficios;

import com.touchcomp.basementor.model.vo.BeneficioGeracaoVT;
import com.touchcomp.basementor.model.vo.GeracaoArquivoVT;
import com.touchcomp.basementor.model.vo.ImportacaoArquivoValeTransporte;
import com.touchcomp.basementor.model.vo.LinhaTransporteFechamento;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.rh.colaborador.beneficios.model.BeneficioGeracaoVTColumnModel;
import mentor.gui.frame.rh.colaborador.beneficios.model.BeneficioGeracaoVTTableModel;
import mentor.gui.model.OptionMenu;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

public class GeracaoArquivoVtFrame extends BasePanel implements OptionMenuClass {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Holds the loaded record's update timestamp, because no widget shows it;
     * screenToCurrentObject writes it back so a save does not drop it.
     */
    private Timestamp dataAtualizacao;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnBuscar;
    private ContatoButton btnRemover;
    private ContatoCheckBox chcTodasEmpresas;
    private ContatoComboBox cmbFornecedor;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoTable tblBeneficios;
    private ContatoPeriodTextField txtPeriodo;
    // End of variables declaration//GEN-END:variables

    /**
     * Creates new form GeracaoArquivoVtFrame
     */
    public GeracaoArquivoVtFrame() {
        // initComponents must run first because it creates tblBeneficios; initTable then replaces
        // the placeholder model that initComponents installs.
        initComponents();
        initTable();
        // The check box is hidden, so its flag only changes through currentObjectToScreen, yet
        // screenToCurrentObject still stores whatever it holds.
        chcTodasEmpresas.setVisible(false);
    }

    /**
     * Lays the form out on one GridBagLayout: header on row 0, period on rows 1-2, supplier on
     * rows 3-4, the hidden check box on row 5, both buttons on row 8 and the tabbed table on row
     * 9. Only the table row takes extra width and height.
     */
    private void initComponents() {

        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoLabel2 = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();
        contatoLabel1 = new ContatoLabel();
        cmbFornecedor = new ContatoComboBox();
        chcTodasEmpresas = new ContatoCheckBox();
        btnBuscar = new ContatoButton();
        btnRemover = new ContatoButton();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblBeneficios = new ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel2.setText("Periodo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtPeriodo, gridBagConstraints);

        contatoLabel1.setText("Fornecedora Vale Transporte");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        cmbFornecedor.setMinimumSize(new java.awt.Dimension(400, 25));
        cmbFornecedor.setPreferredSize(new java.awt.Dimension(400, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbFornecedor, gridBagConstraints);

        chcTodasEmpresas.setText("Buscar beneficios de Todas as Empresas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(chcTodasEmpresas, gridBagConstraints);

        btnBuscar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnBuscar.setText("Buscar Beneficios");
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(btnBuscar, gridBagConstraints);

        btnRemover.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new java.awt.Dimension(153, 25));
        btnRemover.setMinimumSize(new java.awt.Dimension(153, 25));
        btnRemover.setPreferredSize(new java.awt.Dimension(153, 25));
        btnRemover.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(btnRemover, gridBagConstraints);

        // This four-by-four placeholder model is discarded when the constructor calls initTable.
        tblBeneficios.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblBeneficios);

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        contatoPanel1.add(jScrollPane1, gridBagConstraints1);

        contatoTabbedPane1.addTab("Beneficios", contatoPanel1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    private void btnBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnBuscarActionPerformed
        buscarBeneficio();
    }//GEN-LAST:event_btnBuscarActionPerformed

    private void btnRemoverActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverActionPerformed
        deletarBeneficio();
    }//GEN-LAST:event_btnRemoverActionPerformed

    @Override
    public void currentObjectToScreen() {
        // With no current object the widgets are left exactly as they were.
        if (currentObject != null) {
            GeracaoArquivoVT vo = (GeracaoArquivoVT) currentObject;
            // The identifier is only shown when it is positive; screenToCurrentObject applies the
            // same test in reverse, so a null or zero id never reaches the header.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0L) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            cmbFornecedor.setSelectedItem(vo.getImportacao());
            tblBeneficios.addRows(vo.getBeneficios(), false);
            // The record stores a single period date, and on save it is taken from
            // txtPeriodo.getFinalDate(), so only the final date of the range survives a save.
            txtPeriodo.setPeriod(vo.getPeriodo());
            chcTodasEmpresas.setSelectedFlag(vo.getBuscarBeneficioGeral());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new GeracaoArquivoVT is built on every call rather than the loaded one being updated,
        // so every value the record needs must be copied here, including the identifier and
        // dataAtualizacao.
        GeracaoArquivoVT vo = new GeracaoArquivoVT();
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0L) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setPeriodo(txtPeriodo.getFinalDate());
        vo.setBuscarBeneficioGeral(chcTodasEmpresas.isSelectedFlag());
        vo.setImportacao((ImportacaoArquivoValeTransporte) cmbFornecedor.getSelectedItem());
        vo.setBeneficios(tblBeneficios.getObjects());
        // Each row gets a back-reference to the parent record so the benefits are linked to it
        // when the record is persisted.
        for (BeneficioGeracaoVT b : vo.getBeneficios()) {
            b.setGeracaoArquivoVt(vo);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The base panel uses this DAO to save and load GeracaoArquivoVT records.
        return CoreDAOFactory.getInstance().getDAOGeracaoArquivoVT();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in order, period and then supplier. The first one that fails shows its
        // message, moves focus to its field and returns false, so the second is never checked.
        boolean retValue = true;
        GeracaoArquivoVT vo = (GeracaoArquivoVT) currentObject;
        retValue = TextValidation.validateRequired(vo.getPeriodo());
        if (!retValue) {
            DialogsHelper.showError("Informe o Periodo");
            txtPeriodo.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getImportacao());
        if (!retValue) {
            DialogsHelper.showError("Informe o Fornecedora do VT");
            cmbFornecedor.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            Collection c = null;
            // Loads every registered supplier. A null or empty result throws
            // FrameDependenceException, which keeps the screen from working without suppliers. A
            // service failure is only logged and shown, leaving the combo with its default model.
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOImportacaoArquivoValeTransporte());
            if (c == null || c.isEmpty()) {
                throw new FrameDependenceException("Primeiro, Cadastre os fornecedores para Importação");
            }
            DefaultComboBoxModel model = new DefaultComboBoxModel(c.toArray());
            cmbFornecedor.setModel(model);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public List getOptions() {
        // A single option with id 1; processOption matches on that id, so the two must change
        // together.
        OptionMenu op1 = OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Arquivo");
        return Arrays.asList(op1);
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            gerarArquivo();
        }
    }

    private void gerarArquivo() {
        // Generation runs as a named task registered with MainFrame, not directly inside
        // processOption.
        MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando Arquivo Vale Transporte") {
            @Override
            public void run() {
                gerarArquivoBeneficio();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    private void gerarArquivoBeneficio() {
        try {
            // Generation is refused unless getCurrentState() returns 0 and a record is loaded. It
            // then uses the record as it was last loaded or saved, not unsaved edits on screen.
            if (getCurrentState() != 0) {
                DialogsHelper.showInfo("Status da Tela inválido.");
                return;
            }
            if (currentObject == null) {
                DialogsHelper.showInfo("Selecione um registro.");
                return;
            }
            GeracaoArquivoVT vo = (GeracaoArquivoVT) currentObject;
            // The year comes from the initial date and the month from the final date. Both are
            // appended as numbers with no padding, so ano 2024 with mes 3 gives a suffix of
            // _20243, and mes 11 gives _202411.
            Integer ano = DateUtil.yearFromDate(txtPeriodo.getInitialDate());
            Integer mes = DateUtil.monthFromDate(txtPeriodo.getFinalDate());
            String nome = "VT_" + vo.getImportacao().getDescricao().toUpperCase() + "_" + ano + mes;
            // The user picks the directory and file, starting from a name that getFileName builds
            // with a txt extension; a null result means nothing was chosen.
            File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(nome, "txt"));
            // An existing file is deleted and recreated empty before the service writes to it. An
            // IOException from createNewFile is caught below and shown as an error.
            if (f != null && f.exists()) {
                f.delete();
                f.createNewFile();
            }
            if (f == null) {
                DialogsHelper.showError("Primeiro, selecione um diretorio para salvar o arquivo.");
                return;
            }
            // The service reads the record under the key "vo" and the target under "file" when
            // running "gerarArquivoVt".
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            r.setAttribute("file", f);
            CoreServiceFactory.getServiceFechamentoBeneficioVT().execute(r, "gerarArquivoVt");
            // Reached only when execute returns without throwing ExceptionService.
            DialogsHelper.showInfo("ARQUIVO GERADO COM SUCESSO");
        } catch (IOException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void deletarBeneficio() {
        // Removes the selected rows from the table only; the change reaches the database only
        // through a later save, which reads the remaining rows via getObjects.
        tblBeneficios.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void buscarBeneficio() {
        try {
            // Checks the same two requirements as isValidBeforeSave, but reads the widgets
            // directly because no currentObject exists yet during a search.
            if (txtPeriodo.getFinalDate() == null) {
                DialogsHelper.showError("Informe o Periodo");
                txtPeriodo.requestFocus();
                return;
            }
            if (cmbFornecedor.getSelectedItem() == null) {
                DialogsHelper.showError("Informe o Fornecedor do Vale Transporte ");
                return;
            }
            CoreRequestContext r = new CoreRequestContext();
            // The service expects the final period date under "periodo" and the selected
            // ImportacaoArquivoValeTransporte under "fornecedora".
            r.setAttribute("periodo", txtPeriodo.getFinalDate());
            r.setAttribute("fornecedora", cmbFornecedor.getSelectedItem());
            // Each element of the returned list must be a LinhaTransporteFechamento, because
            // criarBeneficios casts every element to that type.
            List retorno = (List) CoreServiceFactory.getServiceFechamentoBeneficioVT().execute(r, "buscarColaboradoresImportacaoTxt");
            tblBeneficios.addRows(criarBeneficios(retorno), false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Wraps each returned line in a new BeneficioGeracaoVT, keeping the service's order; an empty
     * list yields no rows.
     */
    private List criarBeneficios(List retorno) {
        List<BeneficioGeracaoVT> beneficios = new ArrayList();
        for (Object object : retorno) {
            LinhaTransporteFechamento l = (LinhaTransporteFechamento) object;
            beneficios.add(new BeneficioGeracaoVT(l));
        }
        return beneficios;
    }

    private void initTable() {
        // The table starts empty, with its typed model and column model, and setReadWrite leaves
        // it editable.
        tblBeneficios.setModel(new BeneficioGeracaoVTTableModel(new ArrayList()));
        tblBeneficios.setColumnModel(new BeneficioGeracaoVTColumnModel());
        tblBeneficios.setAutoKeyEventListener(true);
        tblBeneficios.setReadWrite();
    }
}

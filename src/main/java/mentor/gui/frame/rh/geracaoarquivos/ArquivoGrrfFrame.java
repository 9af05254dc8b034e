/*
 * Swing panel that builds a GRRF file from a list of termination records (Recisao) entered in an
 * editable table, plus a collection date and an optional collective-agreement date. The
 * constructor lays out the widgets and then swaps the table's placeholder model for a
 * GrrfTableModel wired to the add and remove buttons. When the generate button is pressed, the
 * flow runs gerarArquivoGrrf, then validarDados, then a save-file chooser, and finally
 * GrrfUtilitiies.gerarArquivoGrrf. Failures reach the user through DialogsHelper and are logged.
 */
package mentor.gui.frame.rh.geracaoarquivos;

import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectInitializer;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.rh.geracaoarquivos.model.GrrfColumnModel;
import mentor.gui.frame.rh.geracaoarquivos.model.GrrfTableModel;
import mentor.utilities.geracaoarquivosrh.GrrfUtilitiies;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Registered in initTable as the table's object initializer, so MentorTable delegates to
 * initializeTableObjects.
 */
public class ArquivoGrrfFrame extends JPanel implements TableObjectInitializer {

    /**
     * Receives the IOException and ExceptionService instances caught while generating the file.
     */
    private TLogger logger = TLogger.get(this.getClass());

    private Recisao r;

    /**
     * Creates new form ArquivoGrrfFrame
     */
    public ArquivoGrrfFrame() {
        // Must run first: initTable and the next lines use components that are only created here.
        initComponents();
        this.putClientProperty("ACCESS", -10);
        initTable();
        // Starts disabled to match the initially unchecked checkbox; informarDataDissio toggles it
        // afterwards.
        txtDataDissidio.setEnabled(false);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoDoubleTextField1 = new ContatoDoubleTextField();
        btnGerarArquivo = new ContatoButton();
        contatoLabel1 = new ContatoLabel();
        txtDataDissidio = new ContatoDateTextField();
        txtDataRecolhimento = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        btnAdd = new ContatoButton();
        btnRemove = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblRecisao = new MentorTable();
        chkDissidioColetivo = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        btnGerarArquivo.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnGerarArquivo.setText("Gerar Arquivo");
        btnGerarArquivo.setPreferredSize(new Dimension(139, 25));
        btnGerarArquivo.addActionListener(new ActionListener() {
            @Override

            public void actionPerformed(ActionEvent evt) {
                btnGerarArquivoActionPerformed(evt);
            }

        });
        // Generate and Adicionar share row 11, while Remover sits in column 1 of row 12, beside
        // the table that spans row 12 of column 0.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(btnGerarArquivo, gridBagConstraints);

        contatoLabel1.setText("Data Recolhimnento GRRF");
        // Default constraints place the label by relative position, so it is not pinned to an
        // explicit cell like the other widgets.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataDissidio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtDataRecolhimento, gridBagConstraints);

        contatoLabel3.setText("Data Homologação Dissidio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        btnAdd.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAdd.setText("Adicionar");
        btnAdd.setMaximumSize(new Dimension(121, 29));
        btnAdd.setMinimumSize(new Dimension(121, 29));
        btnAdd.setPreferredSize(new Dimension(121, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        add(btnAdd, gridBagConstraints);

        btnRemove.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemove.setText("Remover");
        btnRemove.setMaximumSize(new Dimension(121, 29));
        btnRemove.setMinimumSize(new Dimension(121, 29));
        btnRemove.setPreferredSize(new Dimension(121, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(btnRemove, gridBagConstraints);

        // Placeholder four-column model; initTable replaces it with a GrrfTableModel before the
        // panel is usable.
        tblRecisao.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblRecisao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        // BOTH fill with weight 1.0 in each direction gives the table all spare space when the
        // panel is resized.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        chkDissidioColetivo.setText("GRRF Homologação Dissidio Coletivo");
        // Each click re-evaluates the selection state so the dissidio date field stays in step
        // with the checkbox.
        chkDissidioColetivo.addActionListener(new ActionListener() {
            @Override

            public void actionPerformed(ActionEvent evt) {
                chkDissidioColetivoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(15, 0, 0, 0);
        add(chkDissidioColetivo, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnGerarArquivoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnGerarArquivoActionPerformed
        gerarArquivoGrrf();
    }//GEN-LAST:event_btnGerarArquivoActionPerformed

    private void chkDissidioColetivoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkDissidioColetivoActionPerformed
        informarDataDissio();
    }//GEN-LAST:event_chkDissidioColetivoActionPerformed

    /**
     * Stops silently after validarDados returns false, because that method has already shown its
     * own dialog; record-level problems arrive instead as ExceptionService and are shown by the
     * second catch.
     */
    private void gerarArquivoGrrf() {
        try {
            boolean retValue = true;
            retValue = validarDados();

            if (!retValue) {
                return;
            }

            // Parameter map for the writer. DATA_DISSIDIO is stored whatever the checkbox state,
            // so it is null when no date was typed.
            final HashMap h = new HashMap();
            h.put("DATA_DISSIDIO", txtDataDissidio.getCurrentDate());
            h.put("DATA_RECOLHIMENTO", txtDataRecolhimento.getCurrentDate());

            // The suggested file name comes from the file utility using the "GRRF" and "RE" parts;
            // a null result means no target was chosen, and nothing is written.
            File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName("GRRF", "RE"));
            if (f != null) {
                GrrfUtilitiies.gerarArquivoGrrf(h, f, tblRecisao.getObjects());
            } else {
                DialogsHelper.showError("Primeiro, selecione uma pasta onde o arquivo será salvo. ");
            }

        } catch (IOException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao criar o Arquivo.");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao escrever o Arquivo. " + ex.getMessage());
        }
    }

    /**
     * Checks run in order and the first failure wins. The order is: collection date, then dissidio
     * date (only when the checkbox is ticked), then a non-empty table, then codes for each record.
     * Form problems return false after showing a dialog, while a record with missing codes throws.
     * For example, with dates filled and two records whose second has an empty codigoSaqueFgts,
     * the first passes and the second throws the saque message.
     */
    private boolean validarDados() throws ExceptionService {

        if (txtDataRecolhimento.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro informe a data de Recolhimento!");
            return false;
        }
        if (chkDissidioColetivo.isSelected() && txtDataDissidio.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro informe do dissidio Coletivo!");
            return false;
        }
        if (tblRecisao.getObjects().isEmpty()) {
            DialogsHelper.showError("Primeiro informe a Rescisão!");
            return false;
        } else {
            for (Object obj : tblRecisao.getObjects()) {
                Recisao recisao = ((Recisao) obj);
                // A null value and an empty string are both rejected. The movement code is checked
                // before the withdrawal code, so a record lacking both reports only the movement
                // code.
                if (recisao.getCadastroRecisao().getCodigoMovimentacao() == null || recisao.getCadastroRecisao().getCodigoMovimentacao().isEmpty()) {
                    throw new ExceptionService("Primeiro, informe o codigo da Movimentação no Tipo de Rescisão: " + recisao.getCadastroRecisao().getRecisao().getDescricao() + " no recurso 814");
                } else if (recisao.getCadastroRecisao().getCodigoSaqueFgts() == null || recisao.getCadastroRecisao().getCodigoSaqueFgts().isEmpty()) {
                    throw new ExceptionService("Primeiro, informe o codigo de Saque no Tipo de Rescisão: " + recisao.getCadastroRecisao().getRecisao().getDescricao() + " no recurso 814");
                }
            }
        }

        return true;

    }

    private void initTable() {
        // Starts with an empty list, so the table holds only the records the user adds.
        tblRecisao.setModel(new GrrfTableModel(new ArrayList()));
        tblRecisao.setAutoKeyEventListener(true);
        tblRecisao.setTableObjectInitializer(this);
        tblRecisao.setReadWrite();
        tblRecisao.setColumnModel(new GrrfColumnModel());
        // DAO the table uses to look up Recisao entities when rows are inserted through btnAdd.
        tblRecisao.setCoreBaseDAO(DAOFactory.getInstance().getDAORecisaoNova());
        // After binding, the table itself handles the add and remove clicks; this panel registers
        // no listeners on those buttons.
        tblRecisao.addRemoveButton(btnRemove);
        tblRecisao.addInsertButton(btnAdd);

    }

    /**
     * Copies the incoming objects into a new list, casting each to Recisao, so any element of
     * another type fails with ClassCastException. The local r shadows the field of the same name.
     */
    @Override
    public List<Object> initializeTableObjects(final Component source, final List tableObjects) {

        final List l = new ArrayList();
        for (Object obj : tableObjects) {
            Recisao r = (Recisao) obj;
            l.add(r);
        }
        return l;
    }

    /**
     * Mirrors the checkbox onto the date field's enabled state; disabling does not clear a date
     * already typed.
     */
    private void informarDataDissio() {
        if (chkDissidioColetivo.isSelected()) {
            txtDataDissidio.setEnabled(true);
        } else {
            txtDataDissidio.setEnabled(false);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnAdd;
    private ContatoButton btnGerarArquivo;
    private ContatoButton btnRemove;
    private ContatoCheckBox chkDissidioColetivo;
    private ContatoDoubleTextField contatoDoubleTextField1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private JScrollPane jScrollPane1;
    /**
     * Its rows are the Recisao objects validarDados checks and gerarArquivoGrrf passes to the
     * writer.
     */
    private MentorTable tblRecisao;
    /**
     * Editable only while chkDissidioColetivo is selected.
     */
    private ContatoDateTextField txtDataDissidio;
    private ContatoDateTextField txtDataRecolhimento;
    // End of variables declaration//GEN-END:variables
}

/*
 * Modal dialog that takes a file and a nature of operation, then starts an import based on the
 * chosen file type. showDialog builds it and calls afterShow, which loads the logged company's
 * active billing natures of operation into the combo box. Only after that does it show the dialog.
 * The search button stores the chosen file in field f. The import button checks that a file and a
 * nature are both set, then acts on whichever radio button is selected. Field f links the two
 * buttons, so a search must come before an import.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.folhaleite;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JDialog;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

public class ImportArquivoNfeFolhaLeiteFrame extends JDialog implements AfterShow {

    private final static TLogger logger = TLogger.get(ImportArquivoNfeFolhaLeiteFrame.class);

    /**
     * File picked with the search button. While it is null, efetuarImportacao refuses to import.
     * It is set back to null after each key-file import.
     */
    File f = null;

    private ContatoButton btnPesquisarArquivo;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoButton contatoButton1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoButtonGroup grupoTipoArquivo;
    private ContatoPanel pnlArquivo;
    private ContatoRadioButton rdbArquivoChave;
    private ContatoRadioButton rdbRetornoX8;
    private ContatoTextField txtArquivo;

    public ImportArquivoNfeFolhaLeiteFrame() {
        initComponents();
        // Starts with the key-file option chosen, the only option for which efetuarImportacao runs
        // an import.
        rdbArquivoChave.setSelected(true);
    }

    private void initComponents() {

        grupoTipoArquivo = new ContatoButtonGroup();
        contatoPanel1 = new ContatoPanel();
        rdbArquivoChave = new ContatoRadioButton();
        rdbRetornoX8 = new ContatoRadioButton();
        contatoLabel1 = new ContatoLabel();
        cmbNaturezaOperacao = new ContatoComboBox();
        contatoButton1 = new ContatoButton();
        pnlArquivo = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtArquivo = new ContatoTextField();
        btnPesquisarArquivo = new ContatoButton();

        setLayout(new GridBagLayout());

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo de Arquivo"));
        contatoPanel1.setMinimumSize(new Dimension(200, 100));
        contatoPanel1.setPreferredSize(new Dimension(250, 70));

        // Both radio buttons share this group, so choosing one clears the other. With the
        // constructor's default, exactly one type is always chosen.
        grupoTipoArquivo.add(rdbArquivoChave);
        rdbArquivoChave.setText("Arquivo Chave");
        contatoPanel1.add(rdbArquivoChave, new GridBagConstraints());

        grupoTipoArquivo.add(rdbRetornoX8);
        rdbRetornoX8.setText("Retorno X8");
        contatoPanel1.add(rdbRetornoX8, new GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Natureza Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        cmbNaturezaOperacao.setMinimumSize(new Dimension(350, 25));
        cmbNaturezaOperacao.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbNaturezaOperacao, gridBagConstraints);

        contatoButton1.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        contatoButton1.setText("Efetuar Importação");
        contatoButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        // weighty 1.0 gives this row all spare vertical space, which keeps the rows above it at
        // the top of the dialog.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoButton1, gridBagConstraints);

        pnlArquivo.setBorder(BorderFactory.createTitledBorder(""));
        contatoLabel2.setText("Arquivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlArquivo.add(contatoLabel2, gridBagConstraints);

        // Not editable, so the path shown changes only when eventoBtnPesquisarActionPerformed
        // runs.
        txtArquivo.setEditable(false);
        txtArquivo.setMinimumSize(new Dimension(450, 18));
        txtArquivo.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlArquivo.add(txtArquivo, gridBagConstraints);

        btnPesquisarArquivo.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarArquivo.setText("Pesquisar");
        btnPesquisarArquivo.setMinimumSize(new Dimension(115, 20));
        btnPesquisarArquivo.setPreferredSize(new Dimension(115, 20));
        btnPesquisarArquivo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarArquivoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 5, 5);
        pnlArquivo.add(btnPesquisarArquivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlArquivo, gridBagConstraints);
    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {
        efetuarImportacao();
    }

    private void btnPesquisarArquivoActionPerformed(ActionEvent evt) {
        eventoBtnPesquisarActionPerformed();
    }

    public static void showDialog() {
        try {
            ImportArquivoNfeFolhaLeiteFrame i = new ImportArquivoNfeFolhaLeiteFrame();
            // afterShow runs before the dialog becomes visible. If no nature is found or the
            // lookup fails, its FrameDependenceException is caught below, an error is shown, and
            // the dialog never appears.
            i.afterShow();
            i.setSize(700, 300);
            i.setLocationRelativeTo(null);
            i.setModal(true);
            // Because the dialog is modal, setVisible blocks until the user closes it. dispose
            // then frees the window.
            i.setVisible(true);
            i.dispose();
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Looks up the logged company's active natures of operation for billing. A null or
            // empty result counts as a missing dependency.
            List n = NaturezaOperacaoUtilities.procurarNatOpFatSaidaEntAtiva(StaticObjects.getLogedEmpresa());
            if ((n == null) || (n.isEmpty())) {
                throw new FrameDependenceException("Primeiro, cadastre as Naturezas de Operação para faturamento.");
            } else {
                // The combo box gets a fresh model built from the list, so its first item starts
                // out selected.
                cmbNaturezaOperacao.setModel(new DefaultComboBoxModel(n.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // A service failure is wrapped in FrameDependenceException, so showDialog handles it
            // the same way as the empty case.
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
        }
    }

    private void efetuarImportacao() {
        try {
            // The checks run in order, file first and then nature, so only the first missing item
            // is reported.
            if (f == null) {
                DialogsHelper.showError("Primeiro, pesquise um Arquivo.");
            } else if (cmbNaturezaOperacao.getSelectedItem() == null) {
                DialogsHelper.showError("Primeiro, informe uma Natureza de Operação.");
            } else {
                if (rdbArquivoChave.isSelected()) {
                    importArquivoChave();
                    // Clearing f means the next import needs a new search first.
                    f = null;
                } else {
                    DialogsHelper.showInfo("OPÇÃO NÃO IMPLEMENTADA!");
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void eventoBtnPesquisarActionPerformed() {
        // Receives null when the chooser is cancelled, which the branch below handles.
        f = ContatoFileChooserUtilities.getFileToLoad();
        // The chosen file is passed through getFileName with the "txt" extension before its path
        // is shown. If the chooser is cancelled, no file stays chosen and the path is cleared.
        if (f == null) {
            txtArquivo.setText("");
            return;
        }
        f = CoreUtilityFactory.getUtilityFile().getFileName(f, "txt");
        txtArquivo.setText(f.getAbsolutePath());
    }

    private void importArquivoChave() throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        // The chosen file goes into the request context under the key "file".
        request.setAttribute("file", f);
        String xml = null;
        DialogsHelper.showInfo(xml);
    }

}

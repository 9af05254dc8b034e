/*
 * Modal dialog that lets the user link the titles from a renegotiation to the invoices they came
 * from. The constructor fills an editable table with the new titles; its column model gets the
 * note list and a flag choosing own or third-party invoices. When Confirmar is clicked,
 * isValidBefore checks the links and asks for confirmation. confirmar then clears the invoice link
 * on every old title and saves the old and new titles together in one saveOrUpdateCollection call.
 * openDialog is the entry point, and it blocks until the dialog is closed.
 */
package mentor.gui.frame.financeiro.renegociacaotitulos;

import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.renegociacaotitulos.model.VinculacaoTituloNFPropriaColumnModel;
import mentor.gui.frame.financeiro.renegociacaotitulos.model.VinculacaoTituloNFPropriaTableModel;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * <b>Este frame possibilita a vinculação dos títulos de uma renegociação às
 * notas
 * fiscais que 'deram origem' a esta operação. </b>
 *
 */
public class VincularTituloNFPropriaFrame extends JDialog implements ActionListener, FocusListener {

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Titles that were renegotiated; their invoice link is cleared only when the user confirms.
     */
    private List<Titulo> titulosOld = null;
    /**
     * Read by isValidBefore and getTitulosOld; a null value there throws NullPointerException when
     * it is unboxed.
     */
    private Boolean tipoNota; // true -> nota própria, false -> nota de terceiros

    private ContatoButton btnConfirmar;
    private JScrollPane jScrollPane1;
    private ContatoTable tblTitulos;

    /**
     * Order matters: initComponents must create the button and table before the listener is
     * attached and the real models are set, and rows are added only after initTable so they go
     * into the new table model.
     */
    public VincularTituloNFPropriaFrame(Frame parent, boolean modal, List<Titulo> titulosOld, List notas, List<Titulo> titulosNew, Boolean tipoNota) {
        super(parent, modal);
        initComponents();
        btnConfirmar.addActionListener(this);
        initTable(notas, tipoNota);
        tblTitulos.addRows(titulosNew, false);
        this.titulosOld = titulosOld;
        this.tipoNota = tipoNota;
    }

    private void initTable(List notas, Boolean tipoNota) {
        tblTitulos.setModel(new VinculacaoTituloNFPropriaTableModel(null));
        tblTitulos.setColumnModel(new VinculacaoTituloNFPropriaColumnModel(notas, tipoNota));
        tblTitulos.setReadWrite();
    }

    /**
     * Because the dialog is modal, setVisible blocks until confirmar calls dispose or the user
     * closes the window; the dialog is sized 800x600 and centred on the screen.
     */
    public static void openDialog(List<Titulo> titulosOld, List notas, List<Titulo> titulosNew, Boolean tipoNota) throws FrameDependenceException {
        VincularTituloNFPropriaFrame d = new VincularTituloNFPropriaFrame(MainFrame.getInstance(), true, titulosOld, notas, titulosNew, tipoNota);
        d.setSize(800, 600);
        d.setLocationRelativeTo(null);
        d.setVisible(true);
    }

    /**
     * The constructor already registers this listener, so each further call adds another
     * registration and makes one click run actionPerformed one more time.
     */
    public void initFields() {
        btnConfirmar.addActionListener(this);
    }

    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        jScrollPane1 = new JScrollPane();
        tblTitulos = new ContatoTable();
        btnConfirmar = new ContatoButton();

        setMinimumSize(new Dimension(452, 309));
        getContentPane().setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(452, 309));
        jScrollPane1.setPreferredSize(new Dimension(452, 309));

        // Placeholder model, replaced by initTable right after construction.
        tblTitulos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnConfirmar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 5 places the button below the scroll pane in row 0; the empty rows in between take
        // no space.
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(btnConfirmar, gridBagConstraints);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnConfirmar)) {
            confirmar();
        }
    }

    /**
     * Old titles are added to the table's titles so that the new links and the cleared old links
     * are saved in a single call; on ExceptionService the error is shown and the dialog stays
     * open.
     */
    private void confirmar() {
        if (isValidBefore()) {
            List<Titulo> titulos = tblTitulos.getObjects();
            // getTitulosOld clears the links on the old title objects before the save, and they
            // stay cleared in memory even if saving fails.
            titulos.addAll(getTitulosOld());

            try {
                CoreService.saveOrUpdateCollection(titulos);
                DialogsHelper.showInfo("Os títulos foram vinculados com sucesso!");
                this.dispose();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao salvar os Títulos! " + ex.getMessage());
            }
        }
    }

    /**
     * Each table title falls into one of two groups: it is unlinked when it has the payment-info
     * object for the current note type but no invoice in it, and linked in every other case,
     * including when that info object is null. Example: two titles, one whose info has no invoice
     * and one whose info has an invoice, give b=false and vinculado=true. That leads to the
     * warning question and then the final confirmation.
     */
    private boolean isValidBefore() {
        boolean b = true;
        boolean vinculado = false;
        for (Object o : tblTitulos.getObjects()) {
            Titulo t = (Titulo) o;
            if (tipoNota && t.getInfPagamentoNfPropria() != null && t.getInfPagamentoNfPropria().getNotaFiscalPropria() == null) {
                b = false;
            } else if (!tipoNota && t.getInfPagamentoNfTerceiros() != null && t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() == null) {
                b = false;
            } else {
                vinculado = true;
            }
        }

        // An empty table, or one where every title is unlinked, is rejected here before any
        // question is shown.
        if (!vinculado) {
            DialogsHelper.showError("Informe ao menos um título para ser vinculado!");
            return false;
        }

        if (!b) {
            int question = DialogsHelper.showQuestion("Nem todos os títulos foram vinculados a Nota. Esses títulos não poderão ser vinculados posteriormente. Deseja continuar mesmo assim?");
            // Any answer other than OK cancels, so the dialog stays open with its edits.
            if (question != JOptionPane.OK_OPTION) {
                return false;
            }
        }

        // Asked every time validation gets this far, because confirming unlinks the old titles
        // from their source invoice.
        int question = DialogsHelper.showQuestion("Se confirmar esta operação, os títulos que haviam sido renegociados serão desvinculados da sua nota de origem. Deseja continuar mesmo assim?");
        if (question == JOptionPane.OK_OPTION) {
            return true;
        }

        return false;
    }

    @Override
    public void focusGained(FocusEvent e) {

    }

    @Override
    public void focusLost(FocusEvent e) {

    }

    /**
     * Clears, in place, only the link that matches tipoNota (own or third-party invoice) on each
     * old title and returns the same list; a null titulosOld throws NullPointerException here.
     */
    private List<Titulo> getTitulosOld() {
        for (Titulo t : titulosOld) {
            if (tipoNota) {
                t.setInfPagamentoNfPropria(null);
            } else {
                t.setInfPagamentoNfTerceiros(null);
            }
        }
        return titulosOld;
    }
}

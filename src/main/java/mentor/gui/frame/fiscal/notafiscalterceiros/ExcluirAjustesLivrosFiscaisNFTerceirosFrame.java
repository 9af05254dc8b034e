/*
 * Clears the obsLivroFiscal lists of the LivroFiscal entries on NotaFiscalTerceiros records whose
 * dataEntrada falls in a chosen date range, optionally narrowed to a numeroNota range. Pressing
 * Confirmar validates the dates and searches with a BaseCriteria. It then replaces each non-empty
 * obsLivroFiscal list with an empty one and saves, in one saveOrUpdateCollection call, only the
 * notes it changed. The dialog closes on success or on Cancelar. When no note matches or an
 * ExceptionService is raised, it shows an error and stays open so the user can try other
 * parameters.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

public class ExcluirAjustesLivrosFiscaisNFTerceirosFrame extends JDialog implements ActionListener, ItemListener, FocusListener {

    private final static TLogger logger = TLogger.get(ExcluirAjustesLivrosFiscaisNFTerceirosFrame.class);

    public ExcluirAjustesLivrosFiscaisNFTerceirosFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();

        // Only the two buttons get this dialog as listener. The check box has no listener and
        // takes effect only when confirmar reads it.
        btnCancelar.addActionListener(this);
        btnConfirmar.addActionListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        btnConfirmar = new ContatoConfirmButton();
        contatoPanel2 = new ContatoPanel();
        jPanel1 = new JPanel();
        txtDataIn = new ContatoDateTextField();
        txtDataFim = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        chcInformarNumeracaoNotas = new ContatoCheckBox();
        txtNumeroInicial = new ContatoIntegerTextField();
        txtNumeroFinal = new ContatoIntegerTextField();

        // Closing with the window button disposes the dialog without touching any note, the same
        // as Cancelar.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new Dimension(140, 20));
        btnCancelar.setPreferredSize(new Dimension(140, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(140, 20));
        btnConfirmar.setPreferredSize(new Dimension(140, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        jPanel1.setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        jPanel1.add(txtDataIn, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        jPanel1.add(txtDataFim, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        jPanel1.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        jPanel1.add(contatoLabel2, gridBagConstraints);

        chcInformarNumeracaoNotas.setText("Informar Numeração de Notas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        jPanel1.add(chcInformarNumeracaoNotas, gridBagConstraints);

        // With the defaults 0 and 9999999, ticking the check box and leaving the number fields as
        // they are gives a wide number range.
        txtNumeroInicial.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        jPanel1.add(txtNumeroInicial, gridBagConstraints);

        txtNumeroFinal.setText("9999999");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        jPanel1.add(txtNumeroFinal, gridBagConstraints);

        contatoPanel2.add(jPanel1, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(contatoPanel2, gridBagConstraints);

        pack();
    }

    /**
     * Opens the dialog non-modal, so setVisible returns at once and true is returned before the
     * user has confirmed or cancelled. The returned value says nothing about whether anything was
     * cleared.
     */
    public static Boolean showDialog() {
        ExcluirAjustesLivrosFiscaisNFTerceirosFrame alt = new ExcluirAjustesLivrosFiscaisNFTerceirosFrame(MainFrame.getInstance(), false);
        // The fixed 600 by 400 size replaces the size that pack() computed in initComponents.
        alt.setSize(600, 400);
        alt.setLocationRelativeTo(MainFrame.getInstance());
        alt.setVisible(true);
        return true;
    }

    private ContatoButton btnCancelar;
    private ContatoConfirmButton btnConfirmar;
    private ContatoCheckBox chcInformarNumeracaoNotas;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private JPanel jPanel1;
    private ContatoDateTextField txtDataFim;
    private ContatoDateTextField txtDataIn;
    private ContatoIntegerTextField txtNumeroFinal;
    private ContatoIntegerTextField txtNumeroInicial;

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnConfirmar)) {
            confirmar();
        } else if (e.getSource().equals(btnCancelar)) {
            cancelar();
        }
    }

    private void cancelar() {
        dispose();
    }

    /**
     * An ExceptionService from the search or the save is logged and reported, and the dialog stays
     * open. Exceptions of other types are not caught here.
     */
    private void confirmar() {
        try {

            if (!isValidBefore()) {
                return;
            }

            // Queries the VO class of the NotaFiscalTerceiros DAO. The date filter is always
            // applied, using the two dates isValidBefore has just checked.
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros().getVOClass());
            bc.and().between("dataEntrada", txtDataIn.getCurrentDate(), txtDataFim.getCurrentDate());

            // The number range is added only when the check box is ticked; otherwise a note with
            // any number in the date range matches.
            if (chcInformarNumeracaoNotas.isSelected()) {
                bc.and().between("numeroNota", txtNumeroInicial.getInteger(), txtNumeroFinal.getInteger());
            }

            List<NotaFiscalTerceiros> notas = Service.executeSearch(bc);
            // A null result and an empty result are handled the same way: an error message, and
            // nothing is saved.
            if (notas != null && !notas.isEmpty()) {
                List<NotaFiscalTerceiros> notasASerSalvas = new ArrayList<>();
                for (NotaFiscalTerceiros n : notas) {
                    // Set when at least one of this note's books had entries to clear.
                    Boolean achou = false;
                    for (LivroFiscal l : n.getLivrosFiscais()) {
                        if ((l.getObsLivroFiscal() != null) && (!l.getObsLivroFiscal().isEmpty())) {
                            // Replaces the list with a new empty one instead of clearing it in
                            // place. Books whose list is already null or empty are left untouched.
                            l.setObsLivroFiscal(new ArrayList<>());
                            achou = true;
                        }
                    }
                    // Example: of three matching notes, if only the second has a book with a
                    // non-empty list, only that note is added and saved. The other two are not
                    // written back.
                    if (achou) {
                        notasASerSalvas.add(n);
                    }
                }
                // Also runs when no note needed a change, with an empty list; the success message
                // still appears and the dialog closes.
                Service.saveOrUpdateCollection(notasASerSalvas);
                DialogsHelper.showInfo("Ajustes dos livros fiscais excluídos com sucesso!");
                dispose();
            } else {
                DialogsHelper.showError("Nenhuma nota encontrada com os parametros informados!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao excluir os ajustes dos livros fiscais!");
        }
    }

    /**
     * Checks in order that the start date is present, that the end date is present, and that start
     * is not after end. The first failure shows its message, moves focus to that field and returns
     * false. Equal dates pass, since only after() is tested.
     */
    private boolean isValidBefore() {
        if (txtDataIn.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a data inicial!");
            txtDataIn.requestFocus();
            return false;
        }
        if (txtDataFim.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a data final!");
            txtDataFim.requestFocus();
            return false;
        }
        if (txtDataIn.getCurrentDate().after(txtDataFim.getCurrentDate())) {
            DialogsHelper.showError("Data Inicial não pode ser maior que Data Final!");
            txtDataIn.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }
}

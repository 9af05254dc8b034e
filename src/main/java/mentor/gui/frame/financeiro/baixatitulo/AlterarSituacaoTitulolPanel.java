/*
 * Modal dialog that shows a list of write-offs (BaixaTitulo) in an editable table and sends the
 * edited rows to the title service to be updated. showBaixas builds the dialog, blocks while it is
 * open and then returns the field baixas. The constructor fills that field with the input list,
 * and initTable binds it to the table model. confirmarTransacao then overwrites it, first with the
 * table's rows and then with the service's result. The Salvar button is the only caller of
 * confirmarTransacao, so closing the window any other way leaves the input list in baixas.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.baixatitulo.model.ManutencaoBaixaTitulosColumnModel;
import mentor.gui.frame.financeiro.baixatitulo.model.ManutencaoBaixaTitulosTableModel;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.titulo.ServiceTitulo;

public class AlterarSituacaoTitulolPanel extends JDialog {

    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Read by showBaixas after the dialog closes. It holds the input list until a save is
     * attempted, the table's rows if the service call fails, and the service's returned list after
     * a successful save.
     */
    List<BaixaTitulo> baixas = null;
    private ContatoButton btnConfirmar;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel8;
    private JScrollPane jScrollPane1;
    private ContatoTable tblTitulos;

    public AlterarSituacaoTitulolPanel(Frame parent, boolean modal, List baixas) {
        super(parent, modal);
        // initComponents must run first so tblTitulos exists. baixas must be assigned before
        // initTable, which builds the table model from it.
        initComponents();
        this.baixas = baixas;
        initTable();
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblTitulos = new ContatoTable();
        contatoPanel8 = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        contatoPanel1 = new ContatoPanel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(700, 250));
        jScrollPane1.setPreferredSize(new Dimension(700, 250));

        // Placeholder model with four empty rows and no columns; initTable replaces it with the
        // write-off table model and column model.
        tblTitulos.setModel(new DefaultTableModel(
                new Object[][]{
                    new Object[0],
                    new Object[0],
                    new Object[0],
                    new Object[0]
                },
                new String[0]));

        tblTitulos.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tblTitulosMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblTitulos);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnConfirmar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Salvar");
        btnConfirmar.setMaximumSize(new Dimension(105, 20));
        btnConfirmar.setMinimumSize(new Dimension(125, 25));
        btnConfirmar.setPreferredSize(new Dimension(125, 25));
        btnConfirmar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        getContentPane().add(contatoPanel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        // pack gives an initial size only; showBaixas overrides it with setSize before showing the
        // dialog.
        pack();
    }

    private void tblTitulosMouseClicked(MouseEvent evt) {
    }

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        confirmarTransacao();
    }

    private void confirmarTransacao() {

        // Nothing happens if the table returns no object list, so a null list never reaches the
        // service.
        if (tblTitulos.getObjects() != null) {
            try {
                // Rows are read back from the table rather than taken from the input list, so the
                // list sent under the attribute "baixas" is what the table currently holds.
                baixas = tblTitulos.getObjects();
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("baixas", baixas);
                // The service's return value replaces baixas, and that list is what showBaixas
                // returns once dispose closes the dialog.
                baixas = (List) CoreServiceFactory.getServiceTitulo().execute(r, ServiceTitulo.ATUALIZAR_TITULO_DA_BAIXA);
                DialogsHelper.showInfo("Títulos atualizados com sucesso!");
                dispose();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao salvar");
            }
        }
    }

    /**
     * Blocks until the dialog is closed, because the dialog is modal and setVisible(true) does not
     * return before then. The owner is null (Swing's shared hidden frame), and the dialog is sized
     * to MainFrame's largest on-screen size and centred on the screen.
     */
    public static List<BaixaTitulo> showBaixas(List baixas) {
        AlterarSituacaoTitulolPanel cc = new AlterarSituacaoTitulolPanel(null, true, baixas);
        cc.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cc.setLocationRelativeTo(null);
        cc.setVisible(true);
        return cc.baixas;
    }

    private void initTable() {
        // Replaces the placeholder model from initComponents; the model wraps the list passed to
        // the constructor, which must therefore already be in baixas.
        this.tblTitulos.setModel(new ManutencaoBaixaTitulosTableModel(baixas));
        this.tblTitulos.setColumnModel(new ManutencaoBaixaTitulosColumnModel());
        this.tblTitulos.setReadWrite();
    }

}

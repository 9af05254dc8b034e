/*
 * Lets the user enter a date range and rebuilds the management accounting entries of the logged
 * company's commerce orders in that range. OK runs recalcularLivros through ThreadExecuteWithWait;
 * it validates both dates, searches the orders with statusPedido 1.0 and dataEmissao between the
 * dates, and regenerates entries only for the orders that qualify. Those orders are saved in one
 * collection call and their identifiers are listed to the user. Cancelar, Escape and closing the
 * window just dispose the dialog.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.utilities.CoreUtilityFactory;

public class RecalcularLancGerenciaisPedidoComercioFrame extends JDialog {

    private static final TLogger logger = TLogger.get(RecalcularLancGerenciaisPedidoComercioFrame.class);

    /**
     * Built bare from its menu node, over the main window.
     */
    public RecalcularLancGerenciaisPedidoComercioFrame() {
        // Non-modal and placed over the main window.
        this(MainFrame.getInstance(), false);
    }

    public RecalcularLancGerenciaisPedidoComercioFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    public RecalcularLancGerenciaisPedidoComercioFrame(Frame parent, boolean modal, Empresa emp) {
        super(parent, modal);
        initComponents();
    }

    private void btnOKActionPerformed() {
        // The recalculation runs inside ExecuteWithWait on the wait thread; the boolean that
        // recalcularLivros returns is not used here.
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                recalcularLivros();
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        btnOK = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();

        // Closing from the title bar disposes the dialog, just as Cancelar does.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        contatoPanel1.setBorder(BorderFactory.createEtchedBorder());
        contatoPanel1.setMinimumSize(new Dimension(700, 250));
        contatoPanel1.setPreferredSize(new Dimension(700, 250));

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()
        ));
        btnCancelar.setText("Cancelar");
        btnCancelar.setFocusable(true);
        btnCancelar.setMinimumSize(new Dimension(110, 20));
        btnCancelar.setPreferredSize(new Dimension(110, 20));
        // Escape closes the dialog like Cancelar (a mnemonic would need Alt).
        getRootPane().registerKeyboardAction(evt -> btnCancelar.doClick(), javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Cancelar only disposes, because the dialog keeps no result to reset.
        btnCancelar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(btnCancelar, gridBagConstraints);

        btnOK.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()
        ));
        // Alt+O triggers OK.
        btnOK.setMnemonic('o');
        btnOK.setText("OK");
        btnOK.setFocusable(true);
        btnOK.setMinimumSize(new Dimension(110, 20));
        btnOK.setPreferredSize(new Dimension(110, 20));
        btnOK.setMnemonic(KeyEvent.VK_O);
        btnOK.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnOKActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        // OK sits at gridx 0, to the left of Cancelar at gridx 1.
        contatoPanel2.add(btnOK, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        contatoPanel3.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Data Final");
        contatoPanel3.add(contatoLabel2, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The internal padding is added to the panel's 700x250 preferred size, so pack lays it out
        // at 503x311.
        gridBagConstraints.ipadx = -197;
        gridBagConstraints.ipady = 61;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 11, 10);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        pack();
    }

    private void btnOKActionPerformed(ActionEvent evt) {
        btnOKActionPerformed();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        dispose();
    }

    public static boolean showDialog() {
        // Modal, so setVisible blocks until the dialog is disposed; the method returns true
        // whatever happened inside.
        RecalcularLancGerenciaisPedidoComercioFrame frame = new RecalcularLancGerenciaisPedidoComercioFrame(MainFrame.getInstance(), true);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        return true;
    }

    private boolean recalcularLivros() {
        // The search runs only after both dates pass validation.
        if (validarDatas()) {
            return recalcularLancamentosGerenciais(txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate());
        }
        return false;
    }

    private boolean validarDatas() {
        // Checks in order: the start date is present, the end date is present, then the end is not
        // before the start. The check is strict, so equal dates pass; for example, start 10 and
        // end 5 is rejected, while start and end both 10 is accepted.
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a data inicial!");
            return false;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a data final!");
            return false;
        }
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data Final não pode ser menor que Data Inicial!");
            return false;
        }
        return true;
    }

    private boolean recalcularLancamentosGerenciais(Date dataInicial, Date dataFinal) {
        try {
            // The search is limited to statusPedido equal to 1.0, an emission date between the two
            // dates, and the logged company.
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOPedidoComercio().getVOClass());
            bc.and().equal("statusPedido", 1.0);
            bc.and().between("dataEmissao", dataInicial, dataFinal);
            bc.and().equal("empresa", StaticObjects.getLogedEmpresa());
            List<PedidoComercio> pedidos = Service.executeSearch(bc);
            if (pedidos != null && !pedidos.isEmpty()) {
                List<PedidoComercio> pedidosReprocesssados = new ArrayList<>();
                for (PedidoComercio p : pedidos) {
                    // An order qualifies only if it has at least one title and also has an
                    // addition, a discount or more than one title. For example, one title with no
                    // addition or discount is skipped, while two titles with zero values are
                    // reprocessed.
                    if (p.getTitulos() != null && !p.getTitulos().isEmpty() && (p.getValorAcrescimo() > 0 || p.getValorDesconto() > 0 || p.getTitulos().size() > 1)) {
                        // The entries are built from the order's own titles, using the addition
                        // and discount account plans taken from the current order-commerce
                        // options.
                        CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencial(p, p.getTitulos(), StaticObjects.getOpcoesPedidoComercio().getPlanoContaAcrescimo(), StaticObjects.getOpcoesPedidoComercio().getPlanoContaDesconto());
                        pedidosReprocesssados.add(p);
                    }
                }
                // All qualifying orders are saved in one call, and the returned collection feeds
                // the message. If no order qualified, the message shows only its header line.
                pedidosReprocesssados = (List<PedidoComercio>) Service.simpleSaveCollection(CoreDAOFactory.getInstance().getDAOPedidoComercio(), pedidosReprocesssados);
                StringBuilder sb = new StringBuilder();
                sb.append("Pedidos processados corretamente!\n");
                for (PedidoComercio p : pedidosReprocesssados) {
                    sb.append(p.getIdentificador());
                    sb.append("\n");
                }
                DialogsHelper.showBigInfo(sb.toString());
                // The fields are cleared after a successful run, so running OK again needs new
                // dates.
                txtDataInicial.clear();
                txtDataFinal.clear();
                return true;
            } else {
                // Finding no orders shows an error, yet the method still returns true; only an
                // ExceptionService makes it return false.
                DialogsHelper.showError("Nenhum pedido encontrado na data informada!");
            }
            return true;
        } catch (ExceptionService ex) {
            // The exception is logged with its stack, and the user sees only a generic message.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao recalcular os lançamentos gerenciais!");
            return false;
        }
    }

    // Variables declaration - do not modify
    private ContatoButton btnCancelar;
    private ContatoButton btnOK;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    // End of variables declaration
}

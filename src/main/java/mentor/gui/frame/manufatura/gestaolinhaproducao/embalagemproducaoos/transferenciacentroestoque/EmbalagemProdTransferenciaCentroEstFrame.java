/*
 * Shows a modal dialog that moves every item of a production-order packaging from one stock center
 * to another. showDialog builds the dialog, stores the packaging in a static field, and fills the
 * read-only origin with the destination of the packaging's last transfer or, failing that, the
 * first item's stock center. On save, the inputs are checked, and one transfer with one item line
 * and one grade line is built per packaging item. The whole packaging is then saved through the
 * packaging service. The static packaging, origin and origin panel are shared state that
 * showDialog sets up before the dialog is shown. The packaging it returns is the saved one after a
 * successful save, otherwise the one passed in.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.transferenciacentroestoque;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;

public class EmbalagemProdTransferenciaCentroEstFrame extends JDialog {

    private static final TLogger logger = TLogger.get(EmbalagemProdTransferenciaCentroEstFrame.class);

    /**
     * Holds the packaging being transferred; after a successful save it is replaced by the
     * packaging the service returns, which showDialog then hands back to the caller.
     */
    private static EmbalagemProducaoOS embalagem = null;
    /**
     * Origin stock center found by setCentroEstoqueOrigemUltimaTransferencia; it is shown in the
     * origin panel and copied into each new transfer line.
     */
    private static CentroEstoque centroEstoqueOrigem = null;

    private ContatoButton btnCancelar;
    private ContatoButton btnSalvar;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private SearchEntityFrame pnlCentroDestino;
    /**
     * Static so the static origin lookup can fill it; each new dialog replaces it in
     * initComponents, so the lookup must run after the constructor.
     */
    private static SearchEntityFrame pnlCentroOrigem;
    private ContatoDateTextField txtDataTransferencia;

    public static EmbalagemProducaoOS getEmbalagem() {
        return embalagem;
    }

    public static void setEmbalagem(EmbalagemProducaoOS embalagem) {
        EmbalagemProdTransferenciaCentroEstFrame.embalagem = embalagem;
    }

    /**
     * Works out the origin: the destination of the packaging's latest transfer, as given by the
     * service, or the stock center of the first item if there is none. It then shows that value in
     * the origin panel and locks the panel.
     */
    private static void setCentroEstoqueOrigemUltimaTransferencia(EmbalagemProducaoOS em) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("embalagem", em);
            // The service receives the packaging under the "embalagem" attribute and returns null
            // when the packaging has no transfer yet.
            TransferenciaCentroEstoque t = (TransferenciaCentroEstoque) ServiceFactory.getServiceEmbalagemProducaoOS().execute(r, "findUltimaTransferenciaCentroEstoqueByEmbalagem");
            if (t != null) {
                centroEstoqueOrigem = t.getDestino();
            } else if (embalagem != null) {
                for (Iterator iterator = embalagem.getItemEmbalagemProducaoOS().iterator(); iterator.hasNext();) {
                    ItemEmbalagemProducaoOS item = (ItemEmbalagemProducaoOS) iterator.next();
                    centroEstoqueOrigem = item.getCentroEstoque();
                    break;
                }
            }
            // The origin panel is disabled, so the origin can only come from this lookup, never
            // from the user.
            pnlCentroOrigem.setCurrentObject(centroEstoqueOrigem);
            pnlCentroOrigem.currentObjectToScreen();
            pnlCentroOrigem.setEnabled(false);
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar a ultima Transferencia de Centro de Estoque. " + ex.getMessage());
        }
    }

    /**
     * Components must exist before initFields sets their lookups and default date.
     */
    public EmbalagemProdTransferenciaCentroEstFrame() {
        initComponents();
        initFields();
    }

    /**
     * Lays the form out on a grid: the date label in row 2, the date field in row 3, the origin
     * panel in row 4, the destination panel in row 5 and the buttons in row 6. Row 6 takes all
     * spare space.
     */
    private void initComponents() {
        contatoPanel3 = new ContatoPanel();
        pnlCentroOrigem = new SearchEntityFrame();
        contatoPanel2 = new ContatoPanel();
        pnlCentroDestino = new SearchEntityFrame();
        contatoLabel2 = new ContatoLabel();
        txtDataTransferencia = new ContatoDateTextField();
        contatoPanel1 = new ContatoPanel();
        btnSalvar = new ContatoButton();
        btnCancelar = new ContatoButton();

        getContentPane().setLayout(new GridBagLayout());

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Centro de estoque Origem"));
        // Origin is display-only; its value comes from setCentroEstoqueOrigemUltimaTransferencia.
        pnlCentroOrigem.setReadOnly();
        contatoPanel3.add(pnlCentroOrigem, new GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        getContentPane().add(contatoPanel3, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Centro de estoque Destino"));
        contatoPanel2.add(pnlCentroDestino, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        getContentPane().add(contatoPanel2, gridBagConstraints);

        contatoLabel2.setText("Data Transferência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(contatoLabel2, gridBagConstraints);

        txtDataTransferencia.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataTransferenciaFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(txtDataTransferencia, gridBagConstraints);

        btnSalvar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnSalvar.setText("Salvar");
        btnSalvar.setPreferredSize(new Dimension(120, 20));
        btnSalvar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 10);
        contatoPanel1.add(btnSalvar, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new Dimension(120, 20));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoPanel1, gridBagConstraints);
    }

    private void txtDataTransferenciaFocusLost(FocusEvent evt) {
    }

    private void btnSalvarActionPerformed(ActionEvent evt) {
        salvarTransferenciaEmbalagem();
    }

    /**
     * Closing without saving leaves the static packaging as it was, so showDialog returns the
     * packaging it received.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {
        if (evt.getSource() != null) {
            dispose();
        }
    }

    /**
     * Entry point for callers: sizes and centers the dialog, makes it modal, then sets the shared
     * state in the needed order before showing it.
     */
    public static EmbalagemProducaoOS showDialog(EmbalagemProducaoOS embalagem) {
        EmbalagemProdTransferenciaCentroEstFrame e = new EmbalagemProdTransferenciaCentroEstFrame();
        e.setSize(750, 400);
        e.setLocationRelativeTo(null);
        e.setModal(true);
        // Must precede the origin lookup, whose fallback reads the static packaging.
        setEmbalagem(embalagem);
        setCentroEstoqueOrigemUltimaTransferencia(embalagem);
        // Being modal, this call blocks until the dialog is disposed by save or cancel, so the
        // next line reads the final packaging.
        e.setVisible(true);
        return getEmbalagem();
    }

    /**
     * Checks the inputs in order and stops at the first failure, showing its message and returning
     * false. The order is: packaging, date, dates of earlier transfers, destination, origin, then
     * each item's origin against the destination.
     */
    private Boolean isValidTransferencia() {
        Boolean retValue = true;

        if (embalagem == null) {
            DialogsHelper.showError("Nenhuma embalagem foi selecionada!");
            return !(retValue);
        }
        if (txtDataTransferencia.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro informe a data de transferência!");
            return !(retValue);
        }
        if ((embalagem != null)) {
            for (ItemEmbalagemProducaoOS i : embalagem.getItemEmbalagemProducaoOS()) {
                if ((i.getTransferenciaCentroEstoque() != null) && (!i.getTransferenciaCentroEstoque().isEmpty())) {
                    for (TransferenciaCentroEstoque tr : i.getTransferenciaCentroEstoque()) {
                        // Earlier transfers are cut to midnight, so a date on the same day passes.
                        // For example, with a transfer on day 10 at 15:30, day 10 is accepted and
                        // day 9 is rejected.
                        if (txtDataTransferencia.getCurrentDate().before(ToolDate.dataSemHora(tr.getDataTransferencia()))) {
                            DialogsHelper.showError("A data de Transferência deve ser maior que a ultima Transferência de Centro Estoque!");
                            return !(retValue);
                        }
                    }
                }
            }
        }
        if (pnlCentroDestino.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro informe o Centro de Estoque destino!");
            return !(retValue);
        }
        if (pnlCentroOrigem.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro informe o Centro de Estoque Origem!");
            return !(retValue);
        }

        // Every item is checked against the destination, because without a found origin each
        // item's own stock center counts as its origin.
        for (ItemEmbalagemProducaoOS item : embalagem.getItemEmbalagemProducaoOS()) {
            CentroEstoque ceOrigem = centroEstoqueOrigem != null ? centroEstoqueOrigem : item.getCentroEstoque();

            if (pnlCentroDestino.getCurrentObject() != null && ceOrigem != null) {
                // A destination equal to the origin fails here, for example moving from center A
                // back to A.
                retValue = !(pnlCentroDestino.getCurrentObject()).equals(ceOrigem);
                if (!retValue) {
                    DialogsHelper.showError("Centro de estoque de destino deve ser diferente do centro de estoque de origem.");
                    pnlCentroDestino.requestFocus();
                    return false;
                }

                // Own-stock and third-party centers cannot be mixed; both sides must have the same
                // type.
                if (ceOrigem.getTipoEstProprioTerceiros() != ((CentroEstoque) (pnlCentroDestino.getCurrentObject())).getTipoEstProprioTerceiros()) {
                    DialogsHelper.showInfo("O tipo de estoque dos centros de estocagem devem ser iguais.");
                    return false;
                }
                // For third-party stock the partner must also match, since the goods belong to
                // that partner.
                if (ToolMethods.isEquals(ceOrigem.getTipoEstProprioTerceiros(), EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_TERCEIROS.getValue()) && !ceOrigem.getParceiro().equals(((CentroEstoque) (pnlCentroDestino.getCurrentObject())).getParceiro())) {
                    DialogsHelper.showInfo("Os parceiros dos centros de estocagem devem ser iguais.");
                    return false;
                }
            }
        }
        // Reaching here means no check failed, so the result is true, including for a packaging
        // with no items.
        return retValue;
    }

    /**
     * Builds one transfer for each item of the packaging, as a transfer points back at one item.
     * The whole packaging is then saved through the service in one call. The dialog closes only on
     * success. On an error, the data stays in the dialog so the user can retry.
     */
    private void salvarTransferenciaEmbalagem() {

        if (isValidTransferencia()) {
            // Keeps the transfers built in this attempt so that, on a save error, only these are
            // taken back out of the items.
            List<TransferenciaCentroEstoque> novas = new ArrayList<>();
            try {
                CoreRequestContext r = new CoreRequestContext();
                // Each item gets a transfer of its own, with the item's transfer line, added to
                // that item's list of transfers.
                for (ItemEmbalagemProducaoOS item : embalagem.getItemEmbalagemProducaoOS()) {
                    TransferenciaCentroEstoque vo = new TransferenciaCentroEstoque();
                    novas.add(vo);
                    // The update timestamp takes the chosen transfer date, while the creation date
                    // is the current time.
                    vo.setDataAtualizacao(new Timestamp(txtDataTransferencia.getCurrentDate().getTime()));
                    vo.setDataCadastro(new Date());
                    vo.setDataTransferencia(txtDataTransferencia.getCurrentDate());
                    vo.setDestino((CentroEstoque) pnlCentroDestino.getCurrentObject());
                    vo.setOrigem((CentroEstoque) pnlCentroOrigem.getCurrentObject());
                    vo.setEmpresa(StaticObjects.getLogedEmpresa());
                    vo.getItemTransfCentroEstoque().add(getItens(item, vo));
                    item.getTransferenciaCentroEstoque().add(vo);
                    // Sets the item back-reference on all of the item's transfers, older ones
                    // included, before the save.
                    for (TransferenciaCentroEstoque t : item.getTransferenciaCentroEstoque()) {
                        t.setItemEmbalagemProdOS(item);
                    }
                }
                r.setAttribute("embalagem", embalagem);
                // The packaging, with its items and their new transfers, is saved in one service
                // call, and the result replaces the static packaging.
                EmbalagemProducaoOS emb = (EmbalagemProducaoOS) ServiceFactory.getServiceEmbalagemProducaoOS().execute(r, "salvarEmbalagemAndTransferenciaCentroEstoque");
                setEmbalagem(emb);
                DialogsHelper.showInfo("A Transferencia de Centro de Estoque foi gerada com sucesso!");
                dispose();
            } catch (ExceptionService ex) {
                logger.error(ex.getCause(), ex);
                // Removing this attempt's transfers restores each item's list, so a retry does not
                // add the same transfers twice.
                for (ItemEmbalagemProducaoOS item : embalagem.getItemEmbalagemProducaoOS()) {
                    item.getTransferenciaCentroEstoque().removeIf(novas::contains);
                }
                DialogsHelper.showError("Erro ao salvar a Transferencia de Centro de Estoque. " + ex.getMessage());
            }
        }
    }

    /**
     * Both stock-center lookups are limited to the logged-in company, and the date starts as
     * today.
     */
    private void initFields() {
        pnlCentroDestino.setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroEstoque(), Arrays.asList(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa())));
        pnlCentroOrigem.setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroEstoque(), Arrays.asList(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa())));
        txtDataTransferencia.setCurrentDate(new Date());
    }

    /**
     * Builds the single transfer line for one item. It moves the item's whole quantity of its
     * product from the found origin to the chosen destination, with one grade line for the item's
     * color grade.
     */
    private ItemTransfCentroEstoque getItens(ItemEmbalagemProducaoOS item, TransferenciaCentroEstoque vo) {
        ItemTransfCentroEstoque i = new ItemTransfCentroEstoque();
        i.setTransfCentroEstoque(vo);
        i.setDestino((CentroEstoque) pnlCentroDestino.getCurrentObject());
        i.setOrigem(centroEstoqueOrigem);
        i.setProduto(item.getGradeCor().getProdutoGrade().getProduto());
        i.setQuantidadeTotal(item.getQuantidade());
        i.getGradeItemTransCentroEst().add(getGradeItemTransferencia(i, item, vo.getEmpresa()));
        return i;
    }

    /**
     * Builds the grade line of a transfer line. It copies the line's origin and destination, the
     * item's color grade, manufacturing lot and quantity, the chosen date, and the company of the
     * transfer.
     */
    private GradeItemTransfCentroEstoque getGradeItemTransferencia(ItemTransfCentroEstoque i, ItemEmbalagemProducaoOS item, Empresa empresa) {
        GradeItemTransfCentroEstoque g = new GradeItemTransfCentroEstoque();
        g.setItemTransfCentroEst(i);
        g.setDataTransferencia(txtDataTransferencia.getCurrentDate());
        g.setGradeCor(item.getGradeCor());
        g.setLoteFabricacao(item.getLoteFabricacao());
        g.setQuantidade(item.getQuantidade());
        g.setOrigem(i.getOrigem());
        g.setDestino(i.getDestino());
        g.setEmpresa(empresa);
        return g;
    }
}

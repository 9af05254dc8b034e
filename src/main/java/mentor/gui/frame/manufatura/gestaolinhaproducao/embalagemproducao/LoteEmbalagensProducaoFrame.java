/*
 * Edits a batch of production packages: the header holds the identifier, registration date,
 * company and number of packages, and an embedded package panel edits one template package. The
 * batch object is rebuilt from the screen, validated together with the template, and on confirm
 * the template is copied once per requested package before the base save runs. Saved batches
 * cannot be edited. Deleting a batch is blocked when any item of any of its packages has a
 * production communication. The panel's own clear and new actions also reset the embedded package
 * panel.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao;

import com.touchcomp.basementor.model.vo.EmbalagemProducao;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducao;
import com.touchcomp.basementor.model.vo.LoteEmbalagemProducao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.date.ToolDate;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoToolbarNavigator;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.exceptions.ExceptionService;

import org.apache.commons.beanutils.BeanUtils;

public class LoteEmbalagensProducaoFrame extends BasePanel implements AfterShow {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Nested panel that holds the template package; the navigator and the scroll pane are bound to
     * it in the constructor, and this class forwards clear, new, afterShow and validation calls to
     * it.
     */
    private EmbalagemProducaoFrame pnlEmbalagemProducaoFrame = new EmbalagemProducaoFrame();
    /**
     * Kept between loading and rebuilding the object because no field shows it; without it,
     * screenToCurrentObject would write a null update timestamp. Reset in clearScreen.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox ckcLacrarCaixa;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoPanel contatoPanel6;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoToolbarNavigator contatoToolbarNavigator1;
    private ContatoButtonGroup groupOpcaoVolume;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoIntegerTextField txtNrEmbalagens;

    public LoteEmbalagensProducaoFrame() {
        initComponents();
        txtNrEmbalagens.setReadWriteDontUpdate();
        // Binds the toolbar navigator to the nested package panel rather than to this panel, and
        // then places that panel inside the scroll pane.
        contatoToolbarNavigator1.setBasePanel(pnlEmbalagemProducaoFrame);
        contatoScrollPane1.setViewportView(pnlEmbalagemProducaoFrame);
    }

    private void initComponents() {
        // Instancia os Grupos de botoes
        groupOpcaoVolume = new ContatoButtonGroup();

		// Inicializa todos os Componentes de Tela
        contatoPanel6 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        ckcLacrarCaixa = new ContatoCheckBox();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel10 = new ContatoLabel();
        txtNrEmbalagens = new ContatoIntegerTextField();
        contatoToolbarNavigator1 = new ContatoToolbarNavigator();
        contatoScrollPane1 = new ContatoScrollPane();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();

        // Dispoe todos os componentes da tela em um gridBagLayout.

        setLayout(new GridBagLayout());

        // contatoPanel6 - Main Panel
        contatoLabel1.setText("Identificador");
        // Header layout: the labels and fields for identifier, date and company sit in rows 0 to
        // 3, the navigator in row 4 and the package panel below it.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel6.add(contatoLabel1, gridBagConstraints);

        ckcLacrarCaixa.setText("Lacrar caixa");
        ckcLacrarCaixa.setMinimumSize(new Dimension(120, 18));
        ckcLacrarCaixa.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel6.add(ckcLacrarCaixa, gridBagConstraints);

        txtIdentificador.setToolTipText("Identificador do registro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel6.add(txtIdentificador, gridBagConstraints);

        contatoLabel10.setText("Nr. embalagens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtNrEmbalagens, gridBagConstraints);

        contatoToolbarNavigator1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        contatoPanel6.add(contatoToolbarNavigator1, gridBagConstraints);

        // The scroll pane spans 26 columns and 11 rows and is the only child with weights and
        // fill, so it takes the extra space when the panel grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(contatoScrollPane1, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel6.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel6.add(txtEmpresa, gridBagConstraints);

        // The inner panel fills this panel and grows with it because of its weights.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoPanel6, gridBagConstraints);

    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The update timestamp is not held by any field, so it is cleared here along with the
        // nested panel.
        dataAtualizacao = null;
        pnlEmbalagemProducaoFrame.clearScreen();
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left unchanged.
        if (currentObject != null) {
            LoteEmbalagemProducao vo = (LoteEmbalagemProducao) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtNrEmbalagens.setInteger(new Integer(vo.getNumeroCaixas().intValue()));
            // The nested panel receives the batch's package list and shows its first entry, so the
            // navigator can step through the saved packages.
            pnlEmbalagemProducaoFrame.setList(vo.getEmbalagens());
            pnlEmbalagemProducaoFrame.first();
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh batch instead of editing the loaded one; its packages are not set here
        // but later in confirmAction.
        LoteEmbalagemProducao vo = new LoteEmbalagemProducao();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // Narrowed to short on save; a blank field or a count above 32767 leaves the count null,
        // which validation rejects.
        Integer nrEmbalagens = txtNrEmbalagens.getInteger();
        vo.setNumeroCaixas(nrEmbalagens != null && nrEmbalagens <= Short.MAX_VALUE ? nrEmbalagens.shortValue() : null);
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        // The serial is built last because it reads the count, date and company set above; it
        // includes the current time, so each rebuild gives a new serial.
        vo.setSerial(getSerial(vo));
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getLoteEmbalagemProducaoDAO();
    }

    @Override
    public void getFirstFocus() {
        txtNrEmbalagens.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        pnlEmbalagemProducaoFrame.afterShow();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the batch built by screenToCurrentObject; if nothing was built, it fails without
        // showing a message.
        boolean value = false;
        LoteEmbalagemProducao vo = (LoteEmbalagemProducao) this.currentObject;
        if (vo == null) {
            return false;
        }

        // A null, zero or negative count is rejected here.
        if ((vo.getNumeroCaixas() == null) || vo.getNumeroCaixas().shortValue() <= 0) {
            DialogsHelper.showError("Informe o numero de embalagens a serem criadas.");
            txtNrEmbalagens.requestFocus();
            return false;
        }
        // The template package is copied from the nested panel's fields to its object before that
        // panel validates it, so the check sees the current input.
        pnlEmbalagemProducaoFrame.screenToCurrentObject();
        value = pnlEmbalagemProducaoFrame.isValidBeforeSave();
        if (!value) {
            return false;
        }

        return value;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        LoteEmbalagemProducao lote = (LoteEmbalagemProducao) this.currentObject;
        // Replaces the batch's packages with fresh copies of the template, one per requested
        // package, before the base save.
        lote.setEmbalagens(getEmbalagensClonadas());
        currentObject = lote;
        super.confirmAction();
    }

    @Override
    public void editAction() throws ExceptionService {
        // Always throws, so a saved batch can never be opened for editing.
        throw new ExceptionService("Nao e possivel editar um lote de embalagens! ");
    }

    @Override
    public void initializeObject(Object o) {
    }

    private void imprimirEtiqueta() {
        // Printing is allowed only when the screen state permits actions and a batch is loaded;
        // otherwise an error is shown.
        if (isAllowAction() && (this.currentObject != null)) {
            LoteEmbalagemProducao l = (LoteEmbalagemProducao) this.currentObject;
            imprimirEtiqueta(l);
        } else {
            DialogsHelper.showError("O status atual da tela nao permite esta operacao.");
        }
    }

    @Override
    public void print() throws ExceptionService {
        imprimirEtiqueta();
    }

    /**
     * Cria uma cópia da embalagem da tela, com cópias dos seus itens,
     * para cada embalagem informada no lote.
     *
     * @return as embalagens copiadas
     */
    private List<EmbalagemProducao> getEmbalagensClonadas() throws ExceptionService {
        // BeanUtils.cloneBean copies properties shallowly, so each copy would share the template's
        // item list; a new list of copied items is therefore built for each package. For example,
        // a count of 3 and a template with 2 items gives 3 packages and 6 items.
        try {
            List embalagens = new ArrayList<>();
            pnlEmbalagemProducaoFrame.screenToCurrentObject();
            EmbalagemProducao emb = (EmbalagemProducao) pnlEmbalagemProducaoFrame.getCurrentObject();
            // The count is read again from the field rather than from the batch; a blank field
            // fails here and ends in the wrapped error below.
            for (int i = 0; i < txtNrEmbalagens.getInteger(); i++) {
                EmbalagemProducao embAux = (EmbalagemProducao) BeanUtils.cloneBean(emb);
                embalagens.add(embAux);
                List itens = new ArrayList<>();
                for (ItemEmbalagemProducao it : embAux.getItemEmbalagemProducao()) {
                    ItemEmbalagemProducao aux = (ItemEmbalagemProducao) BeanUtils.cloneBean(it);
                    // Each copied item is pointed at its own package copy, not at the template.
                    aux.setEmbalagemProducao(embAux);
                    itens.add(aux);
                }
                embAux.setItemEmbalagemProducao(itens);

            }
            return embalagens;
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao multiplicar as embalagens.");
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // Resets the nested panel too, so a new batch starts with a new template package.
        pnlEmbalagemProducaoFrame.newAction();
    }

    private void imprimirEtiqueta(LoteEmbalagemProducao l) {
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Every item of every package is checked before the base delete. The first item linked to
        // a production communication stops the deletion and names that communication's identifier.
        LoteEmbalagemProducao lote = (LoteEmbalagemProducao) this.currentObject;
        for (EmbalagemProducao e : lote.getEmbalagens()) {
            for (ItemEmbalagemProducao item : e.getItemEmbalagemProducao()) {
                if (item.getItemComProducao() != null) {
                    throw new ExceptionService("Não é possível excluir essa embalagem, pois ela foi gerada a partir de um Comunicado de Produção!\nComunicado de Produção: " + item.getItemComProducao().getComunicadoProducao().getIdentificador());
                }
            }
        }
        super.deleteAction();
    }

    /**
     * Monta o serial do lote: número de caixas, data de cadastro,
     * empresa e data/hora atual, separados por hífen.
     *
     * @param vo lote de embalagens
     * @return o serial do lote
     */
    private String getSerial(LoteEmbalagemProducao vo) {

        // Joins the values with hyphens. For example, a count of 5 and company 12 give
        // 5-(registration date)-12-(current time as yyyy-MM-dd HH:mm).
        StringBuilder sb = new StringBuilder();
        // Company must be non-null here or building the serial throws.
        sb.append(String.valueOf(vo.getNumeroCaixas()));
        sb.append("-");
        sb.append(ToolDate.dateToStr(vo.getDataCadastro()));
        sb.append("-");
        sb.append(vo.getEmpresa().getIdentificador().toString());
        sb.append("-");
        sb.append(ToolDate.dateToStr(new Date(), "yyyy-MM-dd HH:mm"));
        return sb.toString();
    }

}

/*
 * Swing form for editing a product's additional information: the linked Produto, a list of
 * technical-specification sheets with their items, a gallery of images and one main image kept as
 * Base64 text. Loading goes through currentObjectToScreen, which fills the product search and the
 * spec panel from the entity. It then fetches the gallery and the main image from separate binary
 * services, keyed by the record's identifier. Saving goes through screenToCurrentObject, which
 * builds a new entity from the screen, and then confirmAction, which lets the base class persist
 * it before the images are saved with the identifier held by currentObject. The fields
 * currentImage and dataAtualizacao carry state between loading, picking an image, clearing and
 * saving, and the options menu starts background image jobs.
 */
package mentor.gui.frame.cadastros.produtosservicos.infadicionalproduto;

import com.touchcomp.basementor.model.vo.InfAdicionalProdInf;
import com.touchcomp.basementor.model.vo.InfAdicionalProduto;
import com.touchcomp.basementor.model.vo.ItemInfAdicionalProdInf;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorbinary.model.InfAdicionaisImagemProd;
import com.touchcomp.basementorbinary.model.InfAdicionaisProduto;
import com.touchcomp.basementorbinary.service.impl.inf_adicionais_img_prod.ServiceBinaryInfAdicionaisImagemProdImpl;
import com.touchcomp.basementorbinary.service.impl.inf_adicional_produto.ServiceBinaryInfAdicionaisProdutoImpl;
import com.touchcomp.basementorexceptions.exceptions.impl.decoder.ExceptionDecodeHexString64;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.infadicionalproduto.ServiceInfAdicionalProdutoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.base64.ToolBase64;
import com.touchcomp.basementortools.tools.clone.ToolClone;
import com.touchcomp.basementortools.tools.file.ToolFile;
import com.touchcomp.basementortools.tools.image.ToolImage;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjFrame;
import mentor.gui.model.OptionMenu;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class InfAdicionalProdutoFrame extends BasePanel implements OptionMenuClass {

    /**
     * Taken from the loaded record and written back unchanged by screenToCurrentObject, so editing
     * here does not move it; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;

    private ModeloFichaTecnicaObjFrame pnlEspecificacoesTec;
    private InfAdicionalProdImgFrame pnlImagem;
    /**
     * Base64 text of the main image. It is set on load from the binary service, or by putImage
     * after a file is picked, and saveImagemPrincipal stores it. It is null after clearScreen.
     */
    private String currentImage;

    private ContatoButton btnPesquisarImagem;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblImagem;
    private ContatoScrollPane pnlImagens;
    private SearchEntityFrame pnlProduto;
    private ContatoScrollPane scrollEspecificacoes;
    private ContatoLongTextField txtIdentificador;

    /**
     * Creates new form InfAdicionalProdutoFrame
     */
    public InfAdicionalProdutoFrame() {
        initComponents();

        // The gallery panel is built after initComponents because it is placed inside the
        // "Imagens" scroll pane that initComponents creates.
        pnlImagem = new InfAdicionalProdImgFrame();
        pnlImagens.setViewportView(pnlImagem);

        // The product search looks up products through the product DAO.
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        pnlProduto.setCurrentState(2);

        pnlEspecificacoesTec = new ModeloFichaTecnicaObjFrame();
        // These strings name properties of InfAdicionalProdInf for the generic spec panel. They
        // are not checked at compile time, so renaming an entity property needs the matching
        // string changed here.
        pnlEspecificacoesTec.configFicha(InfAdicionalProdInf.class, "modeloFicha", "identificador", "itemInfAdicionalProdInf", "dataAtualizacao");
        // Same for the item class ItemInfAdicionalProdInf, including the back-reference
        // "infAdicionalProdInf" that atualizarInfAdicionalProdInf also sets by hand.
        pnlEspecificacoesTec.configItem(ItemInfAdicionalProdInf.class, "chave", "valor", "valorObrigatorio", "itensModeloFichaTecnica", "infAdicionalProdInf", "vlrPadraoSelecionado");
        scrollEspecificacoes.setViewportView(pnlEspecificacoesTec);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        scrollEspecificacoes = new ContatoScrollPane();
        pnlImagens = new ContatoScrollPane();
        contatoPanel1 = new ContatoPanel();
        btnPesquisarImagem = new ContatoButton();
        lblImagem = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        pnlProduto = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        // Read-only: the identifier only comes from a loaded record and is read back in
        // screenToCurrentObject to tell an update from a new record.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoTabbedPane1.addTab("Informações", scrollEspecificacoes);
        contatoTabbedPane1.addTab("Imagens", pnlImagens);

        btnPesquisarImagem.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarImagem.setText("Pesquisar Imagem");
        btnPesquisarImagem.setMinimumSize(new Dimension(145, 20));
        btnPesquisarImagem.setPreferredSize(new Dimension(145, 20));
        btnPesquisarImagem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarImagemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(btnPesquisarImagem, gridBagConstraints);

        lblImagem.setBorder(BorderFactory.createTitledBorder("Imagem"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel1.add(lblImagem, gridBagConstraints);

        contatoLabel1.setText("A imagem será redimencionada para ser uma imagem menor do produto, para otimizar visualizações");
        contatoPanel1.add(contatoLabel1, new GridBagConstraints());

        // Third tab: the single main image, which is separate from the gallery in the "Imagens"
        // tab.
        contatoTabbedPane1.addTab("Imagem Principal", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlProduto, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnPesquisarImagemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarImagemActionPerformed
        pesquisarImagem();
    }//GEN-LAST:event_btnPesquisarImagemActionPerformed

    @Override
    public void currentObjectToScreen() {
        // With no current object nothing is shown and the previous screen contents stay.
        if (currentObject != null) {
            InfAdicionalProduto vo = (InfAdicionalProduto) currentObject;

            // A new record has no identifier yet, so the field is left as it is.
            if (vo.getIdentificador() != null) {
                this.txtIdentificador.setLong(vo.getIdentificador());
            }
            this.pnlProduto.setCurrentObject(vo.getProduto());
            this.pnlProduto.currentObjectToScreen();
            this.pnlEspecificacoesTec.setList(vo.getInfAdicionalProdInf());
            // Moves the spec panel to the first sheet of the list just set.
            this.pnlEspecificacoesTec.first();
            // The gallery lives in a separate binary store and is fetched by the record
            // identifier, not read from the entity.
            this.putImages(vo);
            this.pnlImagem.first();
            this.dataAtualizacao = vo.getDataAtualizacao();
            // If the binary service has no record, currentImage keeps whatever value it had
            // before, so it is clearScreen that stops an old image from showing.
            this.iniciarImagemPrincipal(vo);
            if (TMethods.isStrWithData(currentImage)) {
                try {
                    // A string that fails Base64 decoding is only logged, and the label keeps its
                    // current icon.
                    lblImagem.setIcon(new ImageIcon(ToolBase64.decodeBase64(currentImage)));
                } catch (ExceptionDecodeHexString64 ex) {
                    TLogger.get(getClass()).error(ex);
                }
            }
        }
    }

    /**
     * Looks up the main image by record identifier and copies its Base64 text into currentImage
     * only when a record exists.
     */
    private void iniciarImagemPrincipal(InfAdicionalProduto vo) {
        ServiceBinaryInfAdicionaisProdutoImpl service = ConfApplicationContext.getBean(ServiceBinaryInfAdicionaisProdutoImpl.class);
        InfAdicionaisProduto infAdicional = service.getInfAdicionaisProduto(vo.getIdentificador());
        if (infAdicional != null) {
            this.currentImage = infAdicional.getHexFotoProduto();
        }
    }

    /**
     * Replaces the gallery panel's list with the images stored for this identifier.
     */
    private void putImages(InfAdicionalProduto vo) {
        ServiceBinaryInfAdicionaisImagemProdImpl service = ConfApplicationContext.getBean(ServiceBinaryInfAdicionaisImagemProdImpl.class);
        this.pnlImagem.setList(service.findImagensProduto(vo.getIdentificador()));
    }

    @Override
    public void screenToCurrentObject() {
        // A new entity is built on every call instead of editing currentObject, so only the fields
        // set below are carried into the save.
        InfAdicionalProduto vo = new InfAdicionalProduto();

        // Only a positive identifier is copied, so an empty or zero field leaves it null and the
        // entity is treated as new.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        // The spec sheets need their parent links set before the entity is saved, see
        // atualizarInfAdicionalProdInf.
        vo.setInfAdicionalProdInf(this.atualizarInfAdicionalProdInf(vo));
        vo.setDataAtualizacao(dataAtualizacao);
        // The modification date is set to now on every call, while dataAtualizacao keeps the
        // loaded value.
        vo.setDataUltModificacao(new Date());

        currentObject = vo;

    }

    /**
     * Links each spec sheet to the entity and each item to its sheet, changing the panel's own
     * objects in place. It returns the same list the panel holds, so the entity and the panel
     * share those objects.
     */
    private List<InfAdicionalProdInf> atualizarInfAdicionalProdInf(InfAdicionalProduto vo) {
        for (Object o : this.pnlEspecificacoesTec.getList()) {
            InfAdicionalProdInf f = (InfAdicionalProdInf) o;
            f.setInfAdicionalProduto(vo);

            for (Object ob : f.getItemInfAdicionalProdInf()) {
                ItemInfAdicionalProdInf i = (ItemInfAdicionalProdInf) ob;
                i.setInfAdicionalProdInf(f);
            }
        }
        return this.pnlEspecificacoesTec.getList();
    }

    @Override
    public void clearScreen() {
        // Clears the fields the base class does not know about, so a later load or save does not
        // reuse the previous record's image or date.
        super.clearScreen();
        dataAtualizacao = null;
        this.pnlImagem.clearScreen();
        lblImagem.setIcon(new ImageIcon());
        currentImage = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOInfAdicionalProduto();
    }

    @Override
    public void getFirstFocus() {
        this.pnlProduto.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
            this.saveImages();
            this.saveImagemPrincipal();
        } catch (ExceptionService ex) {
            //aqui é para tratar caso haja tentativa de inclusão de mais informações adicionais para o mesmo produto.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_INF_ADICIONAL_PRODUTO")) {
                throw new ExceptionService("Só pode haver um Produto cadastrado para cada Informações Adicionais Produto!");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Stamps every gallery image with the record identifier and saves the whole list in one call.
     * The returned list is the panel's own list.
     */
    private List<InfAdicionaisImagemProd> saveImages() {
        ServiceBinaryInfAdicionaisImagemProdImpl service = ConfApplicationContext.getBean(ServiceBinaryInfAdicionaisImagemProdImpl.class);
        InfAdicionalProduto vo = (InfAdicionalProduto) currentObject;

        for (Object o : this.pnlImagem.getList()) {
            InfAdicionaisImagemProd f = (InfAdicionaisImagemProd) o;
            f.setIdInfAdicional(vo.getIdentificador());
        }

        service.saveOrUpdate(this.pnlImagem.getList());

        return this.pnlImagem.getList();
    }

    /**
     * Always builds a new binary record for the main image keyed by the identifier. currentImage
     * may be null here when no image was loaded or picked.
     */
    private void saveImagemPrincipal() {
        ServiceBinaryInfAdicionaisProdutoImpl service = ConfApplicationContext.getBean(ServiceBinaryInfAdicionaisProdutoImpl.class);
        InfAdicionalProduto vo = (InfAdicionalProduto) currentObject;

        InfAdicionaisProduto infAdicional = new InfAdicionaisProduto();
        infAdicional.setHexFotoProduto(currentImage);
        infAdicional.setIdInfAdicional(vo.getIdentificador());

        service.saveOrUpdate(infAdicional);
    }

    @Override
    public void cancelAction() {
        // The spec panel keeps its own editing state, so it is cancelled as well.
        super.cancelAction();
        this.pnlEspecificacoesTec.cancelAction();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        InfAdicionalProduto vo = (InfAdicionalProduto) currentObject;

        // Returns false without a message when screenToCurrentObject has not produced an entity.
        if (vo == null) {
            return false;
        }

        // The product is the only required field. On failure the user is told and focus goes to
        // the product search.
        retValue = TextValidation.validateRequired(vo.getProduto());
        if (!retValue) {
            DialogsHelper.showError("Campo Produto é obrigatório!");
            pnlProduto.requestFocus();
            return false;
        }

        return retValue;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        this.pnlEspecificacoesTec.afterShow();
    }

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        // The copy is made by ToolClone, and a reflection failure is wrapped so callers only
        // handle ExceptionService.
        try {
            InfAdicionalProduto vo = (InfAdicionalProduto) toClone;
            vo = (InfAdicionalProduto) ToolClone.cloneEntity(vo);
            return vo;
        } catch (ExceptionReflection ex) {
            throw new ExceptionService(ex);
        }
    }

    /**
     * Lets the user pick an image file and shrinks it before it becomes the main image. A null
     * result means nothing was picked, and the screen is left unchanged.
     */
    private void pesquisarImagem() {
        try {
            byte[] byteArray = ContatoFileChooserUtilities.getImageFromFile(true, null);
            if (byteArray == null) {
                return;
            }
            // The image is resized to the medium thumbnail size keeping its aspect ratio, written
            // to a temp file whose bytes are then read back.
            File temp = ToolImage.resizeImageKeepAspectRatio(byteArray, ToolImage.SIZE_MEDIUM_THUMB_NAIL);
            this.putImage(ToolFile.getBytesFromFile(temp));
        } catch (Exception ex) {
            this.logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The label only changes for non-null data. currentImage is then set from the Base64 encoding,
     * which is the form saveImagemPrincipal stores.
     */
    private void putImage(byte[] imgData) {
        if (imgData != null) {
            lblImagem.setIcon(new ImageIcon(imgData));
            lblImagem.repaint();
        }
        currentImage = ToolBase64.encodeBase64(imgData);
    }

    @Override
    public List getOptions() {
        // Option ids 1 and 2 must match the cases in processOption. Ids with no case do nothing.
        return ToolMethods.toList(new Object[]{
            OptionMenu.newInstance().setIdOption(1).setTexto("Converter imagens para versao WEB"),
            OptionMenu.newInstance().setIdOption(2).setTexto("Criar imagem reduzida do Produto")});
    }

    /**
     * Runs the service's image conversion as a background task registered with the main frame, so
     * the form does not wait for it. Success and ExceptionIO are both reported through an info
     * dialog.
     */
    private void converterImagens(final ServiceInfAdicionalProdutoImpl service) {

        MentorRunnable m = new MentorRunnable(getClass().getCanonicalName(), "Convertendo Imagens") {
            @Override
            public void run() {
                try {
                    service.converterImagens();
                    DialogsHelper.showInfo("Processo de conversão de imagens concluido.");
                } catch (ExceptionIO ex) {
                    InfAdicionalProdutoFrame.this.logger.error(ex);
                    DialogsHelper.showInfo("Erro ao criar a imagem: " + ex.getMessage());
                }
            }
        };

        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Same pattern as converterImagens, but it calls the service's thumbnail creation. Both tasks
     * use the title "Convertendo Imagens".
     */
    private void criarThumbImage(final ServiceInfAdicionalProdutoImpl service) {

        MentorRunnable m = new MentorRunnable(getClass().getCanonicalName(), "Convertendo Imagens") {
            @Override
            public void run() {
                try {
                    service.criarThumbImage();
                    DialogsHelper.showInfo("Processo de criação de imagens concluido.");
                } catch (ExceptionIO ex) {
                    InfAdicionalProdutoFrame.this.logger.error(ex);
                    DialogsHelper.showInfo("Erro ao criar a imagem: " + ex.getMessage());
                }
            }
        };

        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    @Override
    public void processOption(OptionMenu option) {
        // The service bean is fetched on each option and passed to the chosen task. An id other
        // than 1 or 2 falls through the switch with no action.
        ServiceInfAdicionalProdutoImpl service = getBean(ServiceInfAdicionalProdutoImpl.class);
        switch (option.getIdOption()) {
            case 1:
                converterImagens(service);
                break;
            case 2:
                criarThumbImage(service);
                break;
        }
    }
}

/*
 * A Swing panel for keeping one stored BI image: it shows the image's numeric identifier
 * read-only, shows a preview of the image, and lets the user load a new picture from a file.
 * Loaded bytes are kept in currentImage and drawn as an icon on lblImagem. currentObjectToScreen
 * fills both from an ArqImagemBI whose content string is Base64-decoded. screenToCurrentObject
 * works the other way: it builds a new ArqImagemBI whose content is the string the binary image
 * service returns for currentImage at HD size, and it sets the BI repository type. Validation
 * requires that content, and deletion goes through the same service by identifier.
 */
package mentor.gui.frame.businessintelligence.publicarbi;

import com.touchcomp.basementor.constants.enums.bi.EnumConstTipoRepositorioBI;
import com.touchcomp.basementorbinary.model.ArqImagemBI;
import com.touchcomp.basementorbinary.service.impl.arqimagembi.ServiceBinaryArqImagemBIImpl;
import com.touchcomp.basementorexceptions.exceptions.ExceptionRuntimeBase;
import com.touchcomp.basementorexceptions.exceptions.impl.decoder.ExceptionDecodeHexString64;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.base64.ToolBase64;
import com.touchcomp.basementortools.tools.image.ToolImage;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoToolbarItens;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class PainelManutencaoImgsBIFrame extends BasePanel implements ContatoControllerSubResourceInterface, ActionListener {

    /**
     * Used only by pesquisarImagem; currentObjectToScreen and screenToCurrentObject log through
     * java.util.logging instead.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Only stored and returned by its accessor pair; no other method in this class reads it.
     */
    private PainelManutencaoBIFrame businessIntelligenceFrame;
    /**
     * Raw bytes of the image now on screen, or null. putImage sets it, clearScreen resets it, and
     * getProcessedImage reads it when the screen is turned into an object.
     */
    private byte[] currentImage = null;
    private ContatoButton btnPesquisarImagem;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblImagem;
    private ContatoLongTextField txtIdentificador;

    /**
     * The toolbar is bound to this panel, and the panel registers itself as the button's listener,
     * so a click reaches actionPerformed and from there the file chooser.
     */
    public PainelManutencaoImgsBIFrame() {
        initComponents();
        contatoToolbarItens1.setBasePanel(this);
        btnPesquisarImagem.addActionListener(this);
    }

    /**
     * Builds a one-column GridBagLayout with the toolbar added first, the identifier label and
     * field in rows 1 and 2, the search button in row 5 and the preview in row 6.
     */
    private void initComponents() {

        contatoToolbarItens1 = new ContatoToolbarItens();
        btnPesquisarImagem = new ContatoButton();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        lblImagem = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoToolbarItens1, gridBagConstraints);

        btnPesquisarImagem.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarImagem.setText("Pesquisar Imagem");
        btnPesquisarImagem.setMinimumSize(new Dimension(145, 20));
        btnPesquisarImagem.setPreferredSize(new Dimension(145, 20));
        btnPesquisarImagem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarImagemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(btnPesquisarImagem, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        // The identifier comes only from the loaded ArqImagemBI, and screenToCurrentObject copies
        // it back from this field.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblImagem.setBorder(BorderFactory.createTitledBorder("Imagem"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        // Only the preview cell gets fill BOTH and weight 1.0, so it takes all extra space when
        // the panel grows while the other components keep their size.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(lblImagem, gridBagConstraints);
    }

    private void btnPesquisarImagemActionPerformed(ActionEvent evt) {

    }

    /**
     * Copies an ArqImagemBI onto the screen: the id is set only when present, and the stored
     * content string is decoded and drawn. Any exception, such as a bad Base64 string or a
     * currentObject of another type, is logged and shown in an error dialog instead of being
     * passed on. A null currentObject leaves the screen as it is.
     */
    @Override
    public void currentObjectToScreen() {

        if (currentObject != null) {
            try {
                ArqImagemBI vo = (ArqImagemBI) currentObject;
                if (vo.getIdImagemBI() != null) {
                    txtIdentificador.setLong(vo.getIdImagemBI());
                }
                // Goes through putImage(String), which decodes first; if decoding yields null,
                // currentImage becomes null and the old icon stays.
                putImage(vo.getConteudoArquivo());
            } catch (Exception ex) {
                Logger.getLogger(PainelManutencaoImgsBIFrame.class.getName()).log(Level.SEVERE, null, ex);
                DialogsHelper.showError("Erro ao carregar imagem \n" + ex.getMessage());
            }
        }
    }

    /**
     * Builds a new ArqImagemBI instead of editing the loaded one, so only the id, the content and
     * the type are set on it. An id that is null, 0 or negative is not copied. An ExceptionIO from
     * image processing is wrapped in the unchecked ExceptionRuntimeBase and thrown to the caller.
     */
    @Override
    public void screenToCurrentObject() {
        try {
            ArqImagemBI vo = new ArqImagemBI();
            if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
                vo.setIdImagemBI(txtIdentificador.getLong());
            }
            // Null when no image is loaded.
            vo.setConteudoArquivo(getProcessedImage());
            vo.setTipo(EnumConstTipoRepositorioBI.BI.getValue());

            currentObject = vo;
        } catch (ExceptionIO ex) {
            Logger.getLogger(PainelManutencaoImgsBIFrame.class.getName()).log(Level.SEVERE, null, ex);
            throw new ExceptionRuntimeBase(ex);
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOInfAdicionalProdImg();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The label icon and currentImage are both cleared here.
        lblImagem.setIcon(new ImageIcon());
        currentImage = null;
    }

    @Override
    public void getFirstFocus() {
        btnPesquisarImagem.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Passes the raw bytes and ToolImage.SIZE_HD to the binary image service and returns the
     * string it produces. The service bean is fetched from the Spring context on each call. With
     * no image loaded it returns null without calling the service.
     */
    private String getProcessedImage() throws ExceptionIO {
        if (currentImage != null) {
            ServiceBinaryArqImagemBIImpl service = ConfApplicationContext.getBean(ServiceBinaryArqImagemBIImpl.class);
            String hexImage = service.processImage(currentImage, ToolImage.SIZE_HD);
            return hexImage;
        }
        return null;
    }

    public PainelManutencaoBIFrame getBusinessIntelligenceFrame() {
        return businessIntelligenceFrame;
    }

    public void setBusinessIntelligenceFrame(PainelManutencaoBIFrame businessIntelligenceFrame) {
        this.businessIntelligenceFrame = businessIntelligenceFrame;
    }

    /**
     * Checks the event source, so only the search button leads to pesquisarImagem.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarImagem)) {
            pesquisarImagem();
        }
    }

    /**
     * Opens the image file chooser and shows the chosen bytes. An IOException is logged and shown
     * in a dialog, and putImage is not called, so the current image stays.
     */
    private void pesquisarImagem() {
        try {
            byte[] byteArray = ContatoFileChooserUtilities.getImageFromFile(false, null);
            putImage(byteArray);
        } catch (IOException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void putImage(String imagem) throws ExceptionDecodeHexString64 {
        byte[] imgData = ToolBase64.decodeBase64(imagem);
        putImage(imgData);
    }

    /**
     * Draws the bytes as an icon only when they are non-null, but assigns currentImage either way,
     * so a null input clears currentImage without changing the icon.
     */
    private void putImage(byte[] imgData) {
        if (imgData != null) {
            lblImagem.setIcon(new ImageIcon(imgData));
            lblImagem.repaint();
        }
        currentImage = imgData;
    }

    /**
     * Checks the content on currentObject, the ArqImagemBI built by screenToCurrentObject, not
     * currentImage. When the content is missing, the user is asked for an image and focus moves to
     * the search button.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ArqImagemBI vo = (ArqImagemBI) currentObject;

        retValue = TextValidation.validateRequired(vo.getConteudoArquivo());
        if (!retValue) {
            DialogsHelper.showError("Informe uma Imagem!");
            btnPesquisarImagem.requestFocus();
            return false;
        }

        return retValue;
    }

    /**
     * Deletes by identifier through the binary image service, then clears the screen. With no
     * current object or no id, nothing is deleted and the screen is kept.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        ServiceBinaryArqImagemBIImpl service = ConfApplicationContext.getBean(ServiceBinaryArqImagemBIImpl.class);
        ArqImagemBI vo = (ArqImagemBI) currentObject;
        if (vo != null && vo.getIdImagemBI() != null) {
            service.deleteImagemBI(vo.getIdImagemBI());
            clearScreen();
        }
    }
}

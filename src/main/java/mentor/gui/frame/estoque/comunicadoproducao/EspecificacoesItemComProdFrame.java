/*
 * Specializes ModeloFichaTecnicaObjFrame for FichaTecItemComProducao. It passes, as strings, the
 * property names for the sheet's model, identifier and value list, plus the six property names of
 * each ValorFichaTecItemComProducao entry.
 */
package mentor.gui.frame.estoque.comunicadoproducao;

import com.touchcomp.basementor.model.vo.FichaTecItemComProducao;
import com.touchcomp.basementor.model.vo.ValorFichaTecItemComProducao;

import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjFrame;

public class EspecificacoesItemComProdFrame extends ModeloFichaTecnicaObjFrame {

    public EspecificacoesItemComProdFrame() {
        configFicha(FichaTecItemComProducao.class, "modeloFichaTecnica", "identificador", "valoresFichaTec");
        configItem(ValorFichaTecItemComProducao.class, new String[]{"chave", "valor", "valorObrigatorio", "itemModeloFichaTecnica", "fichaTecItemComProd", "vlrPadraoSelecionado"});
    }

}

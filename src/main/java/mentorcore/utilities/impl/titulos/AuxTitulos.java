package mentorcore.utilities.impl.titulos;

import com.touchcomp.basementor.model.vo.RepresentanteContratoComissao;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;
import java.util.ArrayList;
import java.util.List;

/**
 * Comissao dos representantes nos titulos de um RPS ou de uma nota de contrato: cada titulo leva
 * um TituloRepresentante por representante, com o percentual de comissao do representante e a
 * base de comissao igual ao valor do titulo (ou do contrato) vezes o percentual de base das opcoes.
 */
public class AuxTitulos {

    public static List<Titulo> buildTitulos(List<RepresentanteContratoComissao> representantes, List<Titulo> titulos, Double percBCComissao) {
        for (Titulo titulo : titulos) {
            titulo.setRepresentantes(gerarTitulosRepresentante(representantes, titulo, titulo.getValor(), percBCComissao));
        }
        return titulos;
    }

    public static List<TituloRepresentante> gerarTitulosRepresentante(List<RepresentanteContratoComissao> representantes, Titulo titulo, Double valor, Double percBCComissao) {
        List<TituloRepresentante> titulosRepresentante = new ArrayList<>();
        if (representantes == null) {
            return titulosRepresentante;
        }
        double percBC = percBCComissao == null || percBCComissao <= 0 ? 100.0 : percBCComissao;
        for (RepresentanteContratoComissao rep : representantes) {
            TituloRepresentante tituloRep = new TituloRepresentante();
            tituloRep.setTitulo(titulo);
            tituloRep.setRepresentante(rep.getRepresentante());
            tituloRep.setPercComissao(rep.getPercentualComissao());
            tituloRep.setVrBCComissao((valor == null ? 0.0 : valor) * percBC / 100);
            titulosRepresentante.add(tituloRep);
        }
        return titulosRepresentante;
    }
}

package mentorcore.utilities.impl.titulos;

import com.touchcomp.basementor.model.vo.RepresentanteContratoComissao;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;

import java.util.ArrayList;
import java.util.List;

/**
 * Commissions of representatives on titles.
 */
public class AuxTitulos {

    /**
     * One commission line per representative of the contract on the title: the commission base is
     * the given value reduced to the base percentage (percBCComissao, the whole value when null).
     */
    public static List<TituloRepresentante> gerarTitulosRepresentante(List<RepresentanteContratoComissao> representantes, Titulo titulo,
            Double valor, Double percBCComissao) {
        List<TituloRepresentante> ret = new ArrayList<>();
        if (representantes == null) {
            return ret;
        }
        double base = (valor != null ? valor : 0.0) * (percBCComissao != null ? percBCComissao : 100.0) / 100.0;
        for (RepresentanteContratoComissao r : representantes) {
            TituloRepresentante tr = new TituloRepresentante();
            tr.setTitulo(titulo);
            tr.setRepresentante(r.getRepresentante());
            tr.setPercComissao(r.getPercentualComissao());
            tr.setVrBCComissao(Math.round(base * 100.0) / 100.0);
            ret.add(tr);
        }
        return ret;
    }

    /**
     * The titles with the commission lines of the representatives, each on the title's value.
     */
    public static List<Titulo> buildTitulos(List<RepresentanteContratoComissao> representantes, List<Titulo> titulos, Double percBCComissao) {
        for (Titulo t : titulos) {
            t.setRepresentantes(gerarTitulosRepresentante(representantes, t, t.getValor(), percBCComissao));
        }
        return titulos;
    }
}

/*
 * Maps one ApuracaoPisM210 row to the APURACAO_PIS_M210 table through JPA annotations. It holds an
 * aliquota, a set of nullable Double amounts and a lazy link to a
 * CodigoContribuicaoSocialPisCofins. It owns two child collections, ApuracaoPisM211 and
 * ApuracaoPisM220 rows, which point back through their own apuracaoPisM210 field, and every
 * persistence operation on the parent cascades to them. equals and hashCode rest only on the
 * sequence-generated identificador, so equality and hash change once the instance is first saved.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "APURACAO_PIS_M210")
public class ApuracaoPisM210 implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from the GEN_APURACAO_PIS_M210 database sequence. With
     * allocationSize 1 no block of ids is reserved in memory, so each id comes straight from the
     * sequence.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURACAO_PIS_M210")
    @SequenceGenerator(name = "GEN_APURACAO_PIS_M210", sequenceName = "GEN_APURACAO_PIS_M210", allocationSize = 1)
    @Column(name = "ID_APURACAO_PIS_M210")
    private Long identificador;

    private Double aliquotaPis;

    /**
     * The child's apuracaoPisM210 field owns the foreign key, so any child added here must also
     * get setApuracaoPisM210 with this parent, or its join column is written empty. Because of
     * orphanRemoval, taking a child out of the list deletes its row on flush.
     */
    @OneToMany(mappedBy = "apuracaoPisM210", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ApuracaoPisM211> apuracaoPisM211 = new ArrayList<>();

    @OneToMany(mappedBy = "apuracaoPisM210", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ApuracaoPisM220> apuracaoPisM220 = new ArrayList<>();

    /**
     * Lazy fetch means the referenced row is read only when this association is first used, not
     * when the M210 row itself is loaded.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CODIG_CONTR_SOCIA_PIS_COFINS")
    private CodigoContribuicaoSocialPisCofins codigoContribuicaoSocialPisCofins;

    private Double valorAjustesAcrescimo;

    private Double valorAjustesReducao;

    private Double valorBCContribuicao;

    private Double valorContribuicaoApurado;

    private Double valorContribuicaoDiferir;

    /**
     * Uses an explicit column name instead of the default one derived from the field name.
     */
    @Column(name = "VALOR_CONTR_DIFERIR_ANTERIOR")
    private Double valorContribuicaoDiferirAnterior;

    private Double valorReceitaBruta;

    private Double valorTotalContribuicao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaPis() {
        return aliquotaPis;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

    public List<ApuracaoPisM211> getApuracaoPisM211() {
        return apuracaoPisM211;
    }

    public void setApuracaoPisM211(List<ApuracaoPisM211> apuracaoPisM211) {
        this.apuracaoPisM211 = apuracaoPisM211;
    }

    public List<ApuracaoPisM220> getApuracaoPisM220() {
        return apuracaoPisM220;
    }

    public void setApuracaoPisM220(List<ApuracaoPisM220> apuracaoPisM220) {
        this.apuracaoPisM220 = apuracaoPisM220;
    }

    public CodigoContribuicaoSocialPisCofins getCodigoContribuicaoSocialPisCofins() {
        return codigoContribuicaoSocialPisCofins;
    }

    public void setCodigoContribuicaoSocialPisCofins(CodigoContribuicaoSocialPisCofins codigoContribuicaoSocialPisCofins) {
        this.codigoContribuicaoSocialPisCofins = codigoContribuicaoSocialPisCofins;
    }

    public Double getValorAjustesAcrescimo() {
        return valorAjustesAcrescimo;
    }

    public void setValorAjustesAcrescimo(Double valorAjustesAcrescimo) {
        this.valorAjustesAcrescimo = valorAjustesAcrescimo;
    }

    public Double getValorAjustesReducao() {
        return valorAjustesReducao;
    }

    public void setValorAjustesReducao(Double valorAjustesReducao) {
        this.valorAjustesReducao = valorAjustesReducao;
    }

    public Double getValorBCContribuicao() {
        return valorBCContribuicao;
    }

    public void setValorBCContribuicao(Double valorBCContribuicao) {
        this.valorBCContribuicao = valorBCContribuicao;
    }

    public Double getValorContribuicaoApurado() {
        return valorContribuicaoApurado;
    }

    public void setValorContribuicaoApurado(Double valorContribuicaoApurado) {
        this.valorContribuicaoApurado = valorContribuicaoApurado;
    }

    public Double getValorContribuicaoDiferir() {
        return valorContribuicaoDiferir;
    }

    public void setValorContribuicaoDiferir(Double valorContribuicaoDiferir) {
        this.valorContribuicaoDiferir = valorContribuicaoDiferir;
    }

    public Double getValorContribuicaoDiferirAnterior() {
        return valorContribuicaoDiferirAnterior;
    }

    public void setValorContribuicaoDiferirAnterior(Double valorContribuicaoDiferirAnterior) {
        this.valorContribuicaoDiferirAnterior = valorContribuicaoDiferirAnterior;
    }

    public Double getValorReceitaBruta() {
        return valorReceitaBruta;
    }

    public void setValorReceitaBruta(Double valorReceitaBruta) {
        this.valorReceitaBruta = valorReceitaBruta;
    }

    public Double getValorTotalContribuicao() {
        return valorTotalContribuicao;
    }

    public void setValorTotalContribuicao(Double valorTotalContribuicao) {
        this.valorTotalContribuicao = valorTotalContribuicao;
    }

    /**
     * Two instances are equal only when they are the same object, or are both ApuracaoPisM210 with
     * equal non-null ids. For example, two unsaved instances with null ids are never equal, while
     * two loaded copies with id 7 are. The other id is read through its getter, so a lazily loaded
     * proxy subclass still reports its id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApuracaoPisM210) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoPisM210) obj).getIdentificador());
    }

    /**
     * Returns 0 while identificador is null and the Long's hash afterwards. This matches equals,
     * but the hash changes when the entity is first saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints only the id, or the text "null" for an unsaved instance.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

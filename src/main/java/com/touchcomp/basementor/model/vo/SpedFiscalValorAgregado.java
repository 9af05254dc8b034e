/*
 * One row of a value tied to a Cidade and a TabIndiceUFParticipacaoMunicipio entry. It is attached
 * to a SpedFiscal through the header's valorAgregado list, which writes ID_SPED_FISCAL, so this
 * class keeps no reference to the header. Nothing here checks that the city and the index entry
 * agree; both are plain lazy references set by callers.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "SPED_FISCAL_VALOR_AGREGADO")
public class SpedFiscalValorAgregado implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SPED_FISCAL_VALOR_AGREGADO")
    @SequenceGenerator(name = "GEN_SPED_FISCAL_VALOR_AGREGADO", sequenceName = "GEN_SPED_FISCAL_VALOR_AGREGADO", allocationSize = 1)
    @Column(name = "ID_SPED_FISCAL_VALOR_AGREGADO")
    private Long identificador;

    /**
     * Both references are lazy and not cascaded, so the Cidade and the index entry must already be
     * persisted. Reading either needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CIDADE")
    private Cidade cidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TAB_INDICE_UF_PARTI_MUNIC")
    private TabIndiceUFParticipacaoMunicipio tabIndiceUFParticipacaoMunicipio;

    /**
     * A nullable Double stored in a column named after the field. Callers that unbox it must
     * handle null.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cidade getCidade() {
        return cidade;
    }

    public void setCidade(Cidade cidade) {
        this.cidade = cidade;
    }

    public TabIndiceUFParticipacaoMunicipio getTabIndiceUFParticipacaoMunicipio() {
        return tabIndiceUFParticipacaoMunicipio;
    }

    public void setTabIndiceUFParticipacaoMunicipio(TabIndiceUFParticipacaoMunicipio tabIndiceUFParticipacaoMunicipio) {
        this.tabIndiceUFParticipacaoMunicipio = tabIndiceUFParticipacaoMunicipio;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    /**
     * Equal only to itself or to another row with the same non-null id, compared through the other
     * side's getter.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpedFiscalValorAgregado) || identificador == null) {
            return false;
        }
        return identificador.equals(((SpedFiscalValorAgregado) obj).getIdentificador());
    }

    /**
     * Returns 0 while unsaved, so the hash changes on the first save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

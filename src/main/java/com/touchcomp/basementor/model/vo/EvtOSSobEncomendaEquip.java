/*
 * Maps EvtOSSobEncomendaEquip to its own table with a sequence-generated key, a configuration
 * string and a lazy link to a FaseProdutivaEquip. Identity rests on identificador alone, since
 * equals, hashCode and toString all read it, so an object not yet persisted has no value identity.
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
@Table(name = "EVT_OS_SOB_ENCOMENDA_EQUIP")
public class EvtOSSobEncomendaEquip implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert fetches one value from GEN_EVT_OS_SOB_ENCOMENDA_EQUIP and
     * no block of ids is cached in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_EVT_OS_SOB_ENCOMENDA_EQUIP")
    @SequenceGenerator(name = "GEN_EVT_OS_SOB_ENCOMENDA_EQUIP", sequenceName = "GEN_EVT_OS_SOB_ENCOMENDA_EQUIP", allocationSize = 1)
    @Column(name = "ID_EVT_OS_SOB_ENCOMENDA_EQUIP")
    private Long identificador;

    @Column(length = 100)
    private String configuracaoAtivo;

    /**
     * The phase is read only when first accessed, and the row stores just ID_FASE_PRODUTIVA_EQUIP.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FASE_PRODUTIVA_EQUIP")
    private FaseProdutivaEquip faseProdutivaEquip;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getConfiguracaoAtivo() {
        return configuracaoAtivo;
    }

    public void setConfiguracaoAtivo(String configuracaoAtivo) {
        this.configuracaoAtivo = configuracaoAtivo;
    }

    public FaseProdutivaEquip getFaseProdutivaEquip() {
        return faseProdutivaEquip;
    }

    public void setFaseProdutivaEquip(FaseProdutivaEquip faseProdutivaEquip) {
        this.faseProdutivaEquip = faseProdutivaEquip;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // While the id is null an object equals only itself, so two unsaved instances are never
        // equal. instanceof also lets subclass instances with the same id match.
        if (!(obj instanceof EvtOSSobEncomendaEquip) || identificador == null) {
            return false;
        }
        return identificador.equals(((EvtOSSobEncomendaEquip) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the id is null and the id's hash after saving. Add the object to
        // hash-based collections only once the id is set, because the value changes at that point.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" for an object not yet saved.
        return String.valueOf(identificador);
    }
}

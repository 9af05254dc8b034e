/*
 * Maps one row of ITEM_EQUIPAMENTO as a JPA entity that binds a GradeCor to a
 * ParametrizacaoEquipamentoSeguranca, together with a certificate string and a Long vidaUtil. Both
 * associations are lazily loaded many-to-one links. The id is drawn from its own sequence on
 * persist, and equals, hashCode and toString read only that id.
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
@Table(name = "ITEM_EQUIPAMENTO")
public class ItemEquipamento implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one trip to the sequence per insert, and identificador stays null on
     * new instances until the provider sets it during persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_EQUIPAMENTO")
    @SequenceGenerator(name = "GEN_ITEM_EQUIPAMENTO", sequenceName = "GEN_ITEM_EQUIPAMENTO", allocationSize = 1)
    @Column(name = "ID_ITEM_EQUIPAMENTO")
    private Long identificador;

    /**
     * Declared with length 100 and default column naming, so certificate strings longer than 100
     * characters will not fit the mapped column.
     */
    @Column(length = 100)
    private String certificadoAprovacaoEpi;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    /**
     * Loaded lazily through ID_PARAM_EQUIPAMENTO_SEGURANCA, so reading it after its session has
     * closed can fail to initialise the proxy.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAM_EQUIPAMENTO_SEGURANCA")
    private ParametrizacaoEquipamentoSeguranca parametrizacaoEquipamentoSeguranca;

    /**
     * Boxed Long with default column naming; it may be null, and comparing two values with ==
     * tests reference rather than value outside the small Long cache, so equals is needed.
     */
    private Long vidaUtil;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCertificadoAprovacaoEpi() {
        return certificadoAprovacaoEpi;
    }

    public void setCertificadoAprovacaoEpi(String certificadoAprovacaoEpi) {
        this.certificadoAprovacaoEpi = certificadoAprovacaoEpi;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public ParametrizacaoEquipamentoSeguranca getParametrizacaoEquipamentoSeguranca() {
        return parametrizacaoEquipamentoSeguranca;
    }

    public void setParametrizacaoEquipamentoSeguranca(ParametrizacaoEquipamentoSeguranca parametrizacaoEquipamentoSeguranca) {
        this.parametrizacaoEquipamentoSeguranca = parametrizacaoEquipamentoSeguranca;
    }

    public Long getVidaUtil() {
        return vidaUtil;
    }

    public void setVidaUtil(Long vidaUtil) {
        this.vidaUtil = vidaUtil;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null own id returns false here, so only the same reference matches an unsaved
        // instance; ids 30 and 30 compare equal.
        if (!(obj instanceof ItemEquipamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemEquipamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while the id is null and the Long's hash once it is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

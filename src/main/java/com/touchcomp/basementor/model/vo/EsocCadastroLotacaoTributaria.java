package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "ESOC_CADASTRO_LOTACAO_TRIBU")
public class EsocCadastroLotacaoTributaria implements InterfaceVO, Serializable, InterfaceVOEsocial {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_CADASTRO_LOTACAO_TRIBU")
    @SequenceGenerator(name = "GEN_ESOC_CADASTRO_LOTACAO_TRIBU", sequenceName = "GEN_ESOC_CADASTRO_LOTACAO_TRIBU", allocationSize = 1)
    @Column(name = "ID_ESOC_CADASTRO_LOTACAO_TRIBU")
    private Long identificador;

    @Transient
    private List preEventosEsocial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List getPreEventosEsocial() {
        return preEventosEsocial;
    }

    public void setPreEventosEsocial(List preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocCadastroLotacaoTributaria) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocCadastroLotacaoTributaria) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

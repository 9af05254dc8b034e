package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ESOC_ESTABELECIMENTOS5011")
public class EsocEstabelecimentos5011 implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_ESTABELECIMENTOS5011")
    @SequenceGenerator(name = "GEN_ESOC_ESTABELECIMENTOS5011", sequenceName = "GEN_ESOC_ESTABELECIMENTOS5011", allocationSize = 1)
    @Column(name = "ID_ESOC_ESTABELECIMENTOS5011")
    private Long identificador;

    private Double basesAquiProdRural;

    @Column(length = 100)
    private String estabelecimento;

    @Column(length = 100)
    private String lotacoes;

    private Double valoresDevidos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getBasesAquiProdRural() {
        return basesAquiProdRural;
    }

    public void setBasesAquiProdRural(Double basesAquiProdRural) {
        this.basesAquiProdRural = basesAquiProdRural;
    }

    public String getEstabelecimento() {
        return estabelecimento;
    }

    public void setEstabelecimento(String estabelecimento) {
        this.estabelecimento = estabelecimento;
    }

    public String getLotacoes() {
        return lotacoes;
    }

    public void setLotacoes(String lotacoes) {
        this.lotacoes = lotacoes;
    }

    public Double getValoresDevidos() {
        return valoresDevidos;
    }

    public void setValoresDevidos(Double valoresDevidos) {
        this.valoresDevidos = valoresDevidos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocEstabelecimentos5011) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocEstabelecimentos5011) obj).getIdentificador());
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

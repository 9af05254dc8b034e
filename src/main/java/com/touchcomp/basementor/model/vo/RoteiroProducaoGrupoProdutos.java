/*
 * Maps one row of ROTEIRO_PROD_GRUPO_PRODUTOS, joining a RoteiroProducao to a GrupoProdutos
 * through the lazy keys ID_ROTEIRO_PRODUCAO and ID_GRUPO_PRODUTOS. The id comes from the
 * GEN_ROTEIRO_PROD_GRUPO_PRODUTOS sequence at insert time. equals, hashCode and toString read
 * nothing but that id.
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

/**
 * A product group of a production route: RoteiroProducaoDAO.findRoteirosProdAtivos takes the route
 * for the products of the group (r.grupoProdutos g, g.grupoProdutos).
 */
@Entity
@Table(name = "ROTEIRO_PROD_GRUPO_PRODUTOS")
public class RoteiroProducaoGrupoProdutos implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1 the provider asks the sequence for one value per insert, so the id in
     * Java is the value the database handed out.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ROTEIRO_PROD_GRUPO_PRODUTOS")
    @SequenceGenerator(name = "GEN_ROTEIRO_PROD_GRUPO_PRODUTOS", sequenceName = "GEN_ROTEIRO_PROD_GRUPO_PRODUTOS", allocationSize = 1)
    @Column(name = "ID_ROTEIRO_PROD_GRUPO_PRODUTOS")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_PRODUTOS")
    private GrupoProdutos grupoProdutos;

    /**
     * The route side of the link. Because it loads lazily, a detached instance can reach the route
     * only if it was already initialized.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ROTEIRO_PRODUCAO")
    private RoteiroProducao roteiroProducao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GrupoProdutos getGrupoProdutos() {
        return grupoProdutos;
    }

    public void setGrupoProdutos(GrupoProdutos grupoProdutos) {
        this.grupoProdutos = grupoProdutos;
    }

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // identificador == null short-circuits to false. Two new rows pointing at the same group
        // and route therefore both stay in a HashSet until saved, even though both hash to 0.
        if (!(obj instanceof RoteiroProducaoGrupoProdutos) || identificador == null) {
            return false;
        }
        // The other id is read through getIdentificador() rather than its field, so a lazy proxy
        // subclass, which passes instanceof, answers with its id.
        return identificador.equals(((RoteiroProducaoGrupoProdutos) obj).getIdentificador());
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

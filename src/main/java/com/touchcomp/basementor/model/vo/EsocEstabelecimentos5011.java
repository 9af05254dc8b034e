/*
 * Maps ESOC_ESTABELECIMENTOS5011, linking one EmpresaRh to three collections. It owns
 * EsocBasesAquiProdRural and EsocLotacaoTributaria5011 children through foreign keys in their own
 * tables. It only references EsocValoresContSociaisDevidas rows, through a join table. Owned
 * children are saved and deleted with this record and removed when dropped from their list.
 * Referenced values are left as they are; only their link rows change.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ESOC_ESTABELECIMENTOS5011")
public class EsocEstabelecimentos5011 implements InterfaceVO, Serializable {

    /**
     * Each insert takes one sequence value, so the key is null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_ESTABELECIMENTOS5011")
    @SequenceGenerator(name = "GEN_ESOC_ESTABELECIMENTOS5011", sequenceName = "GEN_ESOC_ESTABELECIMENTOS5011", allocationSize = 1)
    @Column(name = "ID_ESOC_ESTABELECIMENTOS5011")
    private Long identificador;

    /**
     * This is a unidirectional one-to-many: this side writes ID_ESOC_ESTABELECIMENTOS5011 into the
     * child table, so children need no back reference. Dropping a child from the list deletes it.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ESOC_ESTABELECIMENTOS5011")
    private List<EsocBasesAquiProdRural> basesAquiProdRural = new ArrayList<>();

    /**
     * EmpresaRh is joined through ID_EMPRESA_RH and may be loaded only on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA_RH")
    private EmpresaRh estabelecimento;

    /**
     * Works like the list above, but through column ID_ESOC_ESTABELECIMENTOS5011_LO, so the two
     * child types use separate foreign key columns.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ESOC_ESTABELECIMENTOS5011_LO")
    private List<EsocLotacaoTributaria5011> lotacoes = new ArrayList<>();

    /**
     * There is no cascade here, so each value must already be persisted. Removing a value from the
     * list deletes only its row in ESOC_ESTABELECIMENTOS5011_VALOR.
     */
    @ManyToMany
    @JoinTable(name = "ESOC_ESTABELECIMENTOS5011_VALOR", joinColumns = @JoinColumn(name = "ID_ESOC_ESTABELECIMENTOS5011"), inverseJoinColumns = @JoinColumn(name = "ID_ESOC_VALORES_CONT_SOCIAIS_DE"))
    private List<EsocValoresContSociaisDevidas> valoresDevidos = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the live list. Changes made through it drive cascade and orphan removal.
     */
    public List<EsocBasesAquiProdRural> getBasesAquiProdRural() {
        return basesAquiProdRural;
    }

    public void setBasesAquiProdRural(List<EsocBasesAquiProdRural> basesAquiProdRural) {
        this.basesAquiProdRural = basesAquiProdRural;
    }

    public EmpresaRh getEstabelecimento() {
        return estabelecimento;
    }

    public void setEstabelecimento(EmpresaRh estabelecimento) {
        this.estabelecimento = estabelecimento;
    }

    public List<EsocLotacaoTributaria5011> getLotacoes() {
        return lotacoes;
    }

    public void setLotacoes(List<EsocLotacaoTributaria5011> lotacoes) {
        this.lotacoes = lotacoes;
    }

    public List<EsocValoresContSociaisDevidas> getValoresDevidos() {
        return valoresDevidos;
    }

    public void setValoresDevidos(List<EsocValoresContSociaisDevidas> valoresDevidos) {
        this.valoresDevidos = valoresDevidos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance is unequal to everything but itself. Saved ones compare by key.
        if (!(obj instanceof EsocEstabelecimentos5011) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocEstabelecimentos5011) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the key is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

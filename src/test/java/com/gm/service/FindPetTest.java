/*
 * Tests FindPet, which undeletes a pet and mails the player an egg entity that carries the pet id.
 * The gateway is told the egg's id and name. Each failure text names its cause: no such pet, no
 * entity for the pet, or an entity that is not a pet egg. No failure sends mail.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.mieshi.engineserver.datasource.article.data.entity.PetEggPropsEntity;
import com.mieshi.engineserver.sprite.pet.PetManager;

import org.junit.Test;

public class FindPetTest extends MailTestSupport {

	static String find(String petId) throws Exception {
		return mailJob("action", "FindPet", "playerId", "1002", "petIds", petId);
	}

	@Test
	public void undeletesThePetAndMailsAnEggOfIt() throws Exception {
		assertEquals(result("success"), find("5002"));
		assertFalse(PetManager.getInstance().getPet(5002).isDelete());
		PetEggPropsEntity egg = (PetEggPropsEntity) attached(mailsOf(1002).get(0), 0);
		assertEquals("灵狐蛋 5002 3", egg.getArticleName() + " " + egg.getPetId() + " " + egg.getColorType());
		assertEquals(egg.getId() + "/灵狐蛋", lastAction().petInfo);
	}

	@Test
	public void failsWithoutAPetOrItsPetPropsEntity() throws Exception {
		assertEquals(result("找回宠物失败,没有这个宠物5999"), find("5999"));
		// Pet 5003 exists but its entity 3999 does not, so the text names the entity id and not
		// the pet id.
		assertEquals(result("找回宠物失败,没有找到宠物实体3999"), find("5003"));
		assertEquals(result("找回宠物失败,不是宠物蛋道具"), find("5004"));
		assertEquals(0, mailsOf(1002).size());
	}
}

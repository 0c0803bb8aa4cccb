/*
 * Keeps a fixed list of motivational text entries in code, each wrapped in a Quote built from a
 * single string, and exposes it through one public function. The list is private to this file, so
 * getQuotes is the only way callers reach it. Data only flows out: the literal list is built once
 * and never changed afterwards. No state is shared beyond that one read-only value, and calls need
 * no particular order.
 */
package com.vanniktech.feature.cookiejar

/**
 * listOf keeps the entries in the order written here and keeps every one, repeated texts included.
 * Because of that, size counts entries, not distinct texts, and the same wording can come back at
 * two different indices. The declared type is the read-only List interface, so code holding it
 * cannot add or remove entries through it. Each string is used exactly as typed, including its
 * typographic apostrophes and quote marks and any trailing spaces. Any comparison or search
 * against these texts therefore has to match those characters exactly.
 */
private val quotes = listOf(
	Quote("What if?"),

	Quote("You have to build calluses on your brain just like how you build calluses on your hands. Callus your mind through pain and suffering."),

	Quote("In order for me to be the person that I wanted to become, I saw myself as the weakest person (that God) ever created. I wanted to change that into being the hardest man ever created."),

	Quote("Our culture has become hooked on the quick-fix, the life hack, efficiency. Everyone is on the hunt for that simple action algorithm that nets maximum profit with the least amount of effort. There’s no denying this attitude may get you some of the trappings of success, if you’re lucky, but it will not lead to a calloused mind or self-mastery. If you want to master the mind and remove your governor, you’ll have to become addicted to hard work. Because passion and obsession, even talent, are only useful tools if you have the work ethic to back them up."),

	Quote("Everything in life is a mind game! Whenever we get swept under by life’s dramas, large and small, we are forgetting that no matter how bad the pain gets, no matter how harrowing the torture, all bad things end."),

	Quote("It won’t always go your way, so you can’t get trapped in this idea that just because you’ve imagined a possibility for yourself that you somehow deserve it. Your entitled mind is dead weight. Cut it loose. Don’t focus on what you think you deserve. Take aim on what you are willing to earn!"),

	Quote("The Buddha famously said that life is suffering. I’m not a Buddhist, but I know what he meant and so do you. To exist in this world, we must contend with humiliation, broken dreams, sadness, and loss."),

	Quote("Every morning in our lives, we have a choice to make. You have the choice to stay in bed and say ‘Forget it, I’m not going to work out today.’ or ‘Forget it, I’m not going to work hard today.’ That’s your choice that you make every single day of your life. Make the right decision."),

	Quote("It’s easier to accept the fact that you’re just not good enough. We all have a lot more than we think we have."),

	Quote("Motivation is crap. Motivation comes and goes. When you’re driven, whatever is in front of you will get destroyed."),

	Quote("You are stopping you, you are giving up instead of getting hard."),

	Quote("Always be willing to embrace ignorance, because that is the only way to expand your body of knowledge and body of work. It’s the only way to expand your mind."),

	Quote("We are all great. No matter if you think you’re dumb, fat, been bullied, we all have greatness. You gotta find the courage. It’s going to be hard work, discipline, and the non-cognitive skills – hard work, dedication, sacrifice – that will set you apart."),

	Quote("We have the ability to go in such a space, if you’re willing to suffer, and I mean suffer, your brain and body once connected together, can do anything."),

	Quote("You will never learn from people if you always tap dance around the truth."),

	Quote("In the military we always say we don’t rise to the level of our expectations, we fall to the level of our training,"),

	Quote("We all need small sparks, small accomplishments in our lives to fuel the big ones. Think of your small accomplishments as kindling. When you want a bonfire, you don’t start by lighting a big log. You collect some witch’s hair—a small pile of hay or some dry, dead grass. You light that, and then add small sticks and bigger sticks before you feed your tree stump into the blaze. Because it’s the small sparks, which start small fires, that eventually build enough heat to burn the whole f*cking forest down."),

	Quote("I thought I’d solved a problem when really I was creating new ones by taking the path of least resistance."),

	Quote("No one is going to come help you. No one's coming to save you."),

	Quote("We’re either getting better or we’re getting worse."),

	Quote("Like the Taoists say, those that know don’t speak, and those who speak, well, they don’t know jack s*it."),

	Quote("Denial is the ultimate comfort zone."),

	Quote("Even if you are hurting, never let your competition see the look of defeat or even vulnerability on your face."),

	Quote("When you fall down, focus on the solution, not the problem. You might quit or fail 100 times. Keep that clear picture of where you want to be."),

	Quote("Teach yourself that it isn’t ok to take the easy way out. Make sure you are bothered by the things you set out to do but did not complete or make time for in the day."),

	Quote("You can will yourself to do almost anything you want."),

	Quote("No matter who you are, who your parents are or were, where you live, what you do for a living, or how much money you have, you’re probably living at about 40 percent of your true capability."),

	Quote("But you don’t have to let your doubt into the cockpit! You can tolerate doubt as a backseat driver, but if you put doubt in the pilot’s seat, defeat is guaranteed. Remembering that you’ve been through difficulties before and have always survived to fight again shifts the conversation in your head. It will allow you to control and manage doubt, and keep you focused on taking each and every step necessary to achieve the task at hand."),

	Quote("Anyone who is of sound mind and body can sit down and think of twenty things in their life that could have gone differently. Where maybe they didn’t get a fair shake and where they took the path of least resistance. If you’re one of the few who acknowledge that, want to callous those wounds, and strengthen your character, its up to you to go back through your past and make peace with yourself by facing those incidents and all of your negative influences, and accepting them as weak spots in your own character. Only when you identify and accept your weaknesses will you finally stop running from your past. Then those incidents can be used more efficiently as fuel to become better and grow stronger."),

	Quote("I understand the temptation to sell short, but I also know that impulse is driven by your mind’s desire for comfort, and it’s not telling you the truth. It’s your identity trying to find sanctuary, not help you grow. It’s looking for status quo, not reaching for greatness"),

	Quote("Heraclitus, a philosopher born in the Persian Empire back in the fifth century BC, had it right when he wrote about men on the battlefield. “Out of every one hundred men,” he wrote, “ten shouldn’t even be there, eighty are just targets, nine are the real fighters, and we are lucky to have them, for they make the battle. Ah, but the one, one is a warrior…"),

	Quote("We live in a world with a lot of insecure, jealous people. Some of them are our best friends. They are blood relatives. Failure terrifies them. So does our success. Because when we transcend what we once thought possible, push our limits, and become more, our light reflects off all the walls they’ve built up around them. Your light enables them to see the contours of their own prison, their own self-limitations. But if they are truly the great people you always believed them to be, their jealousy will evolve, and soon their imagination might hop its fence, and it will be their turn to change for the better."),

	Quote("You are in danger of living a life so comfortable and soft, that you will die without ever realising your true potential."),

	Quote("The human body can withstand and accomplish a hell of a lot more than most of us think possible, and that it all begins and ends in the mind."),

	Quote("The reason it’s important to push hardest when you want to quit the most is because it helps you callous your mind. It’s the same reason why you have to do your best work when you are the least motivated. That’s why I loved PT in BUD/S and why I still love it today. Physical challenges strengthen my mind so I’m ready for whatever life throws at me, and it will do the same for you."),

	Quote("Tell yourself the truth! That you’ve wasted enough time, and that you have other dreams that will take courage to realise, so you don’t die a f*cking p*ssy."),

	Quote("It's a lot more than mind over matter. It takes relentless self discipline to schedule suffering into your day, every day."),

	Quote("Don’t get mad at others because life is kicking your ass."),

	Quote("Success is based off of your willingness to work your ass off no matter what obstacles are in your way."),

	Quote("Be true to whoever or whatever you are and wear it like a badge of honour. Fit in with one person and one person only: yourself."),

	Quote("Don’t limit expectations of yourself and settle for anything less than what you are truly capable of achieving."),

	Quote("We live in a world where a lot of people need goals, motivation, and a lot of other words to get started. It’s just a big excuse to not get started."),

	Quote("Life isn’t always about doing the things we like to do. It’s about doing things we have to do."),

	Quote("You know that my refrigerator is never full, and it never will be because I live a mission-driven life, always on the hunt for the next challenge. That mindset is the reason I broke that record, finished Badwater, became a SEAL, rocked Ranger School, and on down the list. In my mind I’m that racehorse always chasing a carrot I’ll never catch, forever trying to prove myself to myself. And when you live that way and attain a goal, success feels anti-climactic."),

	Quote("If you want to be one of the few to defy those trends in our ever-softening society, you will have to be willing to go to war with yourself and create a whole new identity, which requires an open mind."),

	Quote("It’s possible to transcend anything that doesn’t kill you,"),

	Quote("From then on, I brainwashed myself into craving discomfort. If it was raining, I would go run. Whenever it started snowing, my mind would say, Get your f*cking running shoes on. Sometimes I wussed out and had to deal with it at the Accountability Mirror. But facing that mirror, facing myself, motivated me to fight through uncomfortable experiences, and, as a result, I became tougher. And being tough and resilient helped me meet my goals."),

	Quote("When you think that you are done, you're only 40% in to what your body's capable of doing. That's just the limits that we put on ourselves."),

	Quote("It’s about what we do with opportunities revoked or presented to us that determine how a story ends."),

	Quote("This one’s for the unusual motherf*ckers in this world. A lot of people think that once they reach a certain level of status, respect, or success, that they’ve made it in life. I’m here to tell you that you always have to find more. Greatness is not something that if you meet it once it stays with you forever. That shit evaporates like a flash of oil in a hot pan."),

	Quote("Only you can master your mind, which is what it takes to live a bold life filled with accomplishments most people consider beyond their capability."),

	Quote("A lot of us don’t know about another world that exists for us because it’s on the other side of suffering. That’s the real growth in life."),

	Quote("Suffering is a test. That’s all it is. Suffering is the true test of life."),

	Quote("People take classes on self-help, mental toughness, breathing control – the only way to get tougher is to put yourself in hellacious situations."),

	Quote("Most of this generation quits the second they get talked to. It’s so easy to be great nowadays because most people are just weak, If you have any mental toughness, any fraction of self-discipline – the ability to not want to do it, but still do it – you’ll be successful."),

	Quote("If you’re not physically and mentally prepared for what life is going to throw at you, then you’re just going to crumble, And then, you’re no good to nobody."),

	Quote("But what put distance between me and almost everybody else in that platoon is that I didn’t let my desire for comfort rule me.” "),

	Quote("You are giving up instead of getting hard! Tell the truth about the real reasons for your limitations and you will turn that negativity, which is real, into jet fuel. Those odds stacked against you will become a damn runway!"),

	Quote("Be more than motivated, be more than driven, become literally obsessed to the point where people think you're f*cking nuts."),

	Quote("Pain unlocks a secret doorway in the mind, one that leads to both peak performance, and beautiful silence."),

	Quote("I don't stop when I'm tired. I stop when I'm done"),

	Quote("It’s easier to accept the fact that you’re just not good enough. We all have a lot more than we think we have."),

	Quote("You’re gonna fail, you’re gonna be in your head, and you’re gonna be saying I’m not good enough. It’s about how you overcome that."),

	Quote("The worst thing that can happen to a man is to become civilised."),

	Quote("To those people who say ‘I’m good’ – You ain't good man, you ain’t never arrived. That’s just my mentality… You may have more than I do, but you’ve never arrived."),

	Quote("You want to be uncommon amongst uncommon people. Period."),

	Quote("There’s a bunch of guys that don’t like me and I don’t give a. I’m a warrior."),

	Quote("A warrior is a guy that goes ‘I’m here again today. I’ll be here again tomorrow and the next day.’ It’s a person who puts no limit on what’s possible."),

	Quote("Motivation is crap. Motivation comes and goes. When you’re driven, whatever is in front of you will get destroyed."),

	Quote("But visualisation isn’t simply about daydreaming of some trophy ceremony—real or metaphorical. You must also visualise the challenges that are likely to arise and determine how you will attack those problems when they do. That way you can be as prepared as possible on the journey."),

	Quote("By the time I graduated, I knew that the confidence I’d managed to develop didn’t come from a perfect family or God-given talent. It came from personal accountability which brought me self respect, and self respect will always light a way forward."),

	Quote("The only person who was going to turn my life around was me. The only way I could get turned around was to put myself through the worst things possible that a human being could ever endure."),

	Quote("You gotta start your journey. It may suck, but eventually you will come out the other side on top."),

	Quote("The things that we decide to run from are the truth. When you make excuses, you’re running from the truth."),

	Quote("To make fun of or try to intimidate someone they didn’t even know based on race alone was a clear indication that something was very wrong with them, not me."),

	Quote("In life, there is no gift as overlooked or inevitable as failure. I’ve had quite a few and have learned to relish them, because if you do the forensics you’ll find clues about where to make adjustments and how to eventually accomplish your task."),

	Quote("The only reason why I became successful was because I went towards the truth. As painful and as brutal as it is, it changed me. It allowed me, in my own right, to become the person who I am today.“Goggins"),

	Quote("The mind is the most powerful thing in the world. The mind has capabilities that are so unknown, and being able to tap into that is on the other side of suffering."),

	Quote("Everyone fails sometimes and life isn’t supposed to be fair, much less bend to your every whim."),

	Quote("The Buddha famously said that life is suffering. I’m not a Buddhist, but I know what he meant and so do you. To exist in this world, we must contend with humiliation, broken dreams, sadness, and loss. That’s just nature. Each specific life comes with its own personalised portion of pain. It’s coming for you. You can’t stop it. And you know it."),

	Quote("The vast majority of us are slaves to our minds. Most don’t even make the first effort when it comes to mastering their thought process because it’s a never-ending chore and impossible to get right every time."),

	Quote("You can’t let a simple failure derail your mission, or let it worm so far up your ass it takes over your brain and sabotages your relationships with people who are close to you. Everyone fails sometimes and life isn’t supposed to be fair, much less bend to your every whim."),

	Quote("Your entitled mind is dead weight. Cut it loose. Don’t focus on what you think you deserve. Take aim on what you are willing to earn! I"),

	Quote("The most important conversations you’ll ever have are the ones you’ll have with yourself."),

	Quote("You can push yourself to a place that is beyond the current capability or temporal mindset of the people you work with, and that’s okay. Just know that your supposed superiority is a figment of your own ego. So don’t lord it over them, because it won’t help you advance as a team or as an individual in your field. Instead of getting angry that your colleagues can’t keep up, help pick your colleagues up and bring them with you!"),

	Quote("The most important conversations you’ll ever have are the ones you’ll have with yourself. You wake up with them, you walk around with them, you go to bed with them, and eventually you act on them. Whether they be good or bad. We are all our own worst haters and doubters because self doubt is a natural reaction to any bold attempt to change your life for the better. You can’t stop it from blooming in your brain, but you can neutralise it, and all the other external chatter by asking, What if?"),

	Quote("Everybody wants a quick fix like 6 minute abs – you may get some results from it, but those results won’t be permanent. The permanent results come from you having to suffer. You have to make that a tattoo on your brain so that when the hard time comes again, you don’t forget it."),

	Quote("We all like to take this four lane highway, but we always step over the shovel. All I did was pick up that shovel and made my own path."),

	Quote("There is no more time to waste. Hours and days evaporate like creeks in the desert. That’s why it’s okay to be cruel to yourself as long as you realise you’re doing it to become better."),

	Quote("Most wars are won or lost in our own heads, and when we’re in a foxhole we usually aren’t alone, and we need to be confident in the quality of the heart, mind, and dialogue of the person hunkered down with us. Because at some point we will need some empowering words to keep us focused and deadly."),

	Quote("Insanity is doing the same thing over and over again and expecting a different result."),

	Quote("When you’re exhausted, weak, and tired and everyone around you looks just as bad as you or even worse – that’s the perfect time for you to make a statement. You let everyone around you know that when their life ends, that’s when yours begins."),

	Quote("Everybody wants a quick fix like 6-minute abs – you may get some results from it, but those results won’t be permanent. The permanent results come from you having to suffer. You have to make that a tattoo on your brain so that when the hard time comes again, you don’t forget it."),

	Quote("Life is one big tug of war between mediocrity and trying to find your best self."),

	Quote("Don’t worry about the elements around you and what’s going on. You gotta get out there and get it."),

	Quote("Then I thought of an English middle-distance runner from back in the day named Roger Bannister. When Bannister was trying to break the four-minute mile in the 1950s, experts told him it couldn’t be done, but that didn’t stop him. He failed again and again, but he persevered, and when he ran his historic mile in 3:59.4 on May 6, 1954, he didn’t just break a record, he broke open the floodgates simply by proving it possible. Six weeks later, his record was eclipsed, and by now over 1,000 runners have done what was once thought to be beyond human capability."),

	Quote("A true leader stays exhausted, abhors arrogance, and never looks down on the weakest link. He fights for his men and leads by example. That’s what it meant to be uncommon among uncommon. It meant being one of the best and helping your men find their best too. "),

	Quote("I understand the temptation to sell short, but I also know that impulse is driven by your mind’s desire for comfort, and it’s not telling you the truth."),

	Quote("Life is one long motherf*cking imaginary game that has no scoreboard, no referee, and isn’t over until we’re dead and buried."),

	Quote("This life is all a f*cking mind game. Realise that. Own it!"),

	Quote("A lot of us surround ourselves with people who speak to our desire for comfort. Who would rather treat the pain of our wounds and prevent further injury than help us callous over them and try again. We need to surround ourselves with people who will tell us what we need to hear, not what we want to hear, but at the same time not make us feel we’re up against the impossible."),

	Quote("What if is an exquisite f*ck-you to anyone who has ever doubted your greatness or stood in your way. It silences negativity. It’s a reminder that you don’t really know what you’re capable of until you put everything you’ve got on the line. It makes the"),

	Quote("It takes great strength to be vulnerable enough to put your ass on the line, in public, and work toward a dream that feels like it’s slipping away. We all have eyeballs on us. Our family and friends are watching, and even if you’re surrounded by positive people, they will have ideas about who you are, what you’re good at, and how you should focus your energy. That shit is just human nature, and if you try to break out of their box you’ll get some unsolicited advice that has a way of smothering your aspirations if you let"),

	Quote("We didn’t care about muscle fatigue or breakdown because after a certain point we were training our minds, not our bodies. My workouts weren’t designed to make us fast runners or to be the strongest men on the mission. I was training us to take torture so we’d remain relaxed in extraordinarily uncomfortable environments."),

	Quote("Breaking the shackles and stretching beyond our own perceived limits takes hard f*cking work—oftentimes physical work—and when you put yourself on the line, self doubt and pain will greet you with a stinging combination that will buckle your knees."),

	Quote("If you can get through doing things that you hate to do, on the other side is greatness."),

	Quote("Everyday you’re trying to find more of what you’re capable of – and that’s the big question. What are you capable of? Stop doing the things that you do every day. If you run everyday, go swim."),

	Quote("Life is a battle between trying to find more of yourself knowing that the real you is afraid, likes comfort, likes to be patted on the back, and doing what you need to do to get better."),

	Quote("As humans, we’re reading books everyday to try to figure out how to be someone else. What we don’t do is go inside, turn ourselves inside out, and read our own story. You have to look inside to find out what you really want."),

	Quote("The more things you can do to get outside of that zone that makes you feel good, the stronger your mind is going to get. It starts getting used to doing like this. It’s not fun, but now my mind is used to it."),

	Quote("They see me now as the guy who can do 4,000 pull-ups in 24 hours, but what they don’t understand is the journey that got me to this point. Before this, I was the exact opposite of the person I am today."),

	Quote("People take classes on self help, mental toughness, breathing control… the only way to get tougher is to put yourself in hellacious situations."),

	Quote("The people that can control that feeling of flight and say ‘No, there’s a way through this. It’s not going to be forever.’ are the ones that make it through it."),

	Quote("When you take a hot shower, the first thing that you think about is why the did I quit. So what keeps me going is that I have quit several things. I know what’s on the back end of quitting. It’s a lifetime of thinking why the did I do that."),

	Quote("We like to live our lives on social media with lies about ourselves about how great we are. Get to the source! Fix the problem."),

	Quote("The more things you can do to get outside of that zone that makes you feel good, the stronger your mind is going to get. It starts getting used to doing things like this. It’s not fun, but now my mind is used to it."),

	Quote("If you want to get better, do the things that no-one else wants to do. Do the things that no-one is even thinking about doing."),

	Quote("Most people who doubt you doubt you because they can never see themselves doing what you are trying to do."),

	Quote("The biggest thing is to stop thinking you deserve anything. You, me, or anyone else doesn’t deserve s*it! So whenever you think you deserve a day off “just because”…rethink that s*it! It’s that kind of attitude that makes you like most people."),

	Quote("The path to success will leave you callused, bruised, and very tired. It will also leave you empowered."),

	Quote("Don’t let your body or mind do exactly what it wants to do! Take control!"),

	Quote("Never let people who choose the path of least resistance steer you away from your chosen path of most resistance."),

	Quote("Don’t be the person that looks at the weather report the night before to decide what you are going to do the next day."),

	Quote("The only thing more contagious than a good attitude is a bad one."),

	Quote("The mind is the most powerful thing in the world. The mind has capabilities that are so unknown, and being able to tap into that is on the other side of suffering."),

	Quote("True will power. I’m going to fail, I’m going to fail, I’m going to fail, and I will succeed."),

	Quote("A lot of us don’t know about another world that exists for us because it’s on the other side of suffering. That’s the real growth in life."),

	Quote("We are all great. No matter if you think you’re dumb, fat, been bullied, we all have greatness. You gotta find the courage. It’s going to be hard work, discipline, and the non-cognitive skills – hard work, dedication, sacrifice – that will set you apart."),

	Quote("Every morning in our lives, we have a choice to make. You have the choice to stay in bed and say ‘Forget it, I’m not going to work out today.’ or ‘Forget it, I’m not going to work hard today.’ That’s your choice that you make every single day of your life. Make the right decision."),

	Quote("Self-talk and visualisation are two keys to my success."),

	Quote("At the end of the day, hard work may not be enough. You still may fail. But you keep going out there and go after it."),

	Quote("Fear is my ultimate guide"),

	Quote("Stop making excuses. Stop being a victim. Take personal responsibility."),

	Quote("You’re not going to find greatness by looking in a book or by listening to me. I may give you the spark, but you’ve got to go inside yourself to find it.“"),

	Quote("Evaluate your life in its totality! We all waste so much time doing meaningless bullshit. We burn hours on social media and watching television, which by the end of the year would add up to entire days and weeks if you tabulated time like you do your taxes. You should, because if you knew the truth you’d deactivate your Facebook account STAT, and cut your cable. When"),

	Quote("Luck is a capricious b*tch. It won’t always go your way, so you can’t get trapped in this idea that just because you’ve imagined a possibility for yourself that you somehow deserve it."),

	Quote("Time stood still as I realised for the first time that I’d always looked at my entire life, everything I’d been through, from the wrong perspective. Yes, all the abuse I’d experienced and the negativity I had to push through challenged me to the core, but in that moment I stopped seeing myself as the victim of bad circumstance, and saw my life as the ultimate training ground instead. My disadvantages had been callousing my mind all along and had prepared me for that moment in that pool with Psycho Pete."),

	Quote("I don’t stop when I’m tired. I stop when I’m done."),

	Quote("If you can see yourself doing something, you can do it. If you can’t see yourself doing something, usually you can’t achieve it."),

	Quote("The most important conversation is the one you have with yourself."),

	Quote("Life experience, especially negative experiences, help callous the mind. But it’s up to you where that callous lines up. If you choose to see yourself as a victim of circumstance into adulthood, that callous will become resentment that protects you from the unfamiliar. It will make you too cautious and untrusting, and possibly too angry at the world. It will make you fearful of change and hard to reach, but not hard of mind."),

	Quote("It's funny, humans tend to hatch our most challenging goals and dreams, the ones that demand the our greatest effort yet promise absolutely nothing, when we are tucked into our comfort zones."),

	Quote("Does that shock you too? You know that my refrigerator is never full, and it never will be because I live a mission-driven life, always on the hunt for the next challenge. That mindset is the reason I broke that record, finished Badwater, became a SEAL, rocked Ranger School, and on down the list. In my mind I’m that racehorse always chasing a carrot I’ll never catch, forever trying to prove myself to myself. And when you live that way and attain a goal, success feels anti-climactic."),

	Quote("Human beings change through study, habit, and stories."),

	Quote("And if you fail again, so the fuck be it. Take the pain. Repeat these steps and keep fighting."),

	Quote("Everything in life is a mind game! Whenever we get swept under by life’s dramas, large and small, we are forgetting that no matter how bad the pain gets, no matter how harrowing the torture, all bad things end. That forgetting happens the second we give control over our emotions and actions to other people, which can easily happen when pain is peaking."),

	Quote("Just because you believe something doesn’t make it true. Denial is the ultimate comfort zone."),

	Quote("Out of every one hundred men,” he wrote, “ten shouldn’t even be there, eighty are just targets, nine are the real fighters, and we are lucky to have them, for they make the battle. Ah, but the one, one is a warrior…"),

	Quote("No matter what you or I achieve, in sports, business, or life, we can’t be satisfied. Life is too dynamic a game. We’re either getting better or we’re getting worse. Yes, we need to celebrate our victories. There’s power in victory that’s transformative, but after our celebration we should dial it down, dream up new training regimens, new goals, and start at zero the very next day."),

	Quote("Everyone is on the hunt for that simple action algorithm that nets maximum profit with the least amount of effort. There’s no denying this attitude may get you some of the trappings of success, if you’re lucky, but it will not lead to a calloused mind or self-mastery. If you want to master the mind and remove your governor, you’ll have to become addicted to hard work. Because passion and obsession, even talent, are only useful tools if you have the work ethic to back them up."),

	Quote("We habitually settle for less than our best; at work, in school, in our relationships, and on the playing field or race course."),

	Quote("When you’re that cold and stressed, the mind cannot comprehend the next 120-plus hours. Five and a half days without sleep cannot be broken up into small pieces. There is no way to systematically attack it, which is why every single person who has ever tried to become a SEAL has asked himself one simple question during their first dose of surf torture: “Why am I here?"),

	Quote("Reached our absolute limit, we still have 60 percent more to give! That’s the governor in action! Once you know that to be true, it’s simply a matter of stretching your pain tolerance, letting go of your identity and all your self-limiting stories, so you can get to 60 percent, then 80 percent and beyond without giving up. I call this The 40% Rule, and the reason it’s so powerful is that if you follow it, you will unlock your mind to new levels of performance and excellence in sports and in life, and your rewards will run far deeper than mere material success. The 40% Rule can be applied to everything"),

	Quote("No matter what you or I achieve, in sports, business, or life, we can’t be satisfied. Life is too dynamic a game. We’re either getting better or we’re getting worse."),

	Quote("Look at you,” I said. “Why do you think the Air Force wants your punk ass? You stand for nothing. You are an embarrassment.” I reached for the shaving cream, smoothed a thin coat over my face, unwrapped a fresh razor and kept talking as I shaved. “You are one dumb motherf*cker. You read like a third grader. You’re a f*cking joke! You’ve never tried hard at anything in your life besides basketball, and you have goals? That’s f*cking hilarious."),

	Quote("You must recognise what you are about to do, highlight what you do not like about it, and spend time visualising each and every obstacle you can."),

	Quote("You need to stop talking like a wanna-be-gangster. None of this shit is gonna cut it! No more taking the easy way out! It’s time to grow the f*ck up!"),

	Quote("Felt as a teenager, but instead of playing the victim and letting negative emotions sap my energy and force me to the surface, a failure, it was as if a new light blazed in my brain that allowed me to flip the script."),

	Quote("To stress and pain is immediate and measurable. Do you hammer hard and snag that personal best like you said you would, or do you crumble? That decision rarely comes down to physical ability, it’s almost always a test of how well you are managing your own mind."),

	Quote("Knew the empty feeling of giving up, but seeing them face to face reminded me that failure is a part of life and now we all had to press on."),

	Quote("When you think you’re done, you’re only at 40% of your body’s capability."),

	Quote("On bad days it’s important to get your nose out of the problem! What does that mean? It means you can’t get a clear view of the problem if you are living in it. Pull yourself away from the problem and you will see how different the problem looks."),

	Quote("High achievement doesn’t require inborn talent. It requires working your ass off. Period."),

	Quote("We have the ability to make very easy things seem impossible. Stop losing the mind game against yourself."),

	Quote("Comfort zones: If you like in one too long…that becomes your norm. Get comfortable being uncomfortable."),

	Quote("Get over whatever is stopping you from being your best self! Rather than use the obstacles and setbacks in your life as excuses, use them as the catalyst to get better and go further in life."),

	Quote("Most people who are criticising and judging haven’t even tried what you failed at."),

	Quote("Everyday you’re trying to find more of what you’re capable of – and that’s the big question. What are you capable of? Stop doing the things that you do every day. If you run everyday, go swim."),

	Quote("When you’re exhausted, weak, and tired and everyone around you looks just as bad as you or even worse – that’s the perfect time for you to make a statement. You let everyone around you know that when their life ends, that’s when yours begins."),

	Quote("Life is one big tug of war between mediocrity and trying to find your best self."),

	Quote("I became the roughest critic in the world on myself, and that’s what truly changed me."),

	Quote("Don’t worry about the elements around you and what’s going on… You gotta get out there and get it."),

	Quote("If you want to get better, do the that no-one else wants to do. Do the that no-one is even thinking about doing."),

	Quote("At the end of the day, hard work may not be enough. You still may fail. But you keep going out there and go after it."),

	Quote("Whoever says you can’t develop mental toughness or anything else doesn’t truly understand the human mind or the human spirit."),

	Quote("Stop thinking and do something."),

	Quote("Take time to take inventory of your life. Look in the mirror and hold yourself accountable."),

	Quote("There is no better way to grow as a person than to do something you hate every day."),

	Quote("Before you open your mouth and criticise someone, think about how you would feel if you were the person you were criticising."),

	Quote("Sometimes you must go to war with yourself to fix yourself."),

	Quote("A lot of people put motivational quotes up on the wall and all they do is collect dust. Become what that quote says. Live it every day."),

	Quote("Show people, don’t tell people!"),

	Quote("Stop making excuses. Stop being a victim. Take personal responsibility. Hold yourself accountable. Get comfortable with the uncomfortable. And finally, make your dreams come true."),

	Quote("You may lose the battle of the morning but don’t lose the war of the day."),

	Quote("The only person who was going to turn my life around was me. The only way I could get turned around was to put myself through the worst things possible that a human being could ever endure."),

	Quote("As humans, we’re reading books everyday to try to figure out how to be someone else. What we don’t do is go inside, turn ourselves inside out, and read our own story. You have to look inside to find out what you really want."),

	Quote("We use these words and phrases that ‘Only the strong survive’ and all of this other crap. They’re just words."),

	Quote("Somewhere in your life, there’s going to be a point where you have a decision to make. You’re going to have to choose between taking the easy route and the hard route. A lot of people take the easy route and they have a good life that way. But, the better life was by taking the hard route. You may have 20 years of pain and suffering to try and get past it, but a lot of us die before truly starting our journey."),

	Quote("You gotta start your journey. It may suck, but eventually you will come out the other side on top."),

	Quote("Suffering is a test. That’s all it is. Suffering is the true test of life."),

	Quote("Every time I get ‘poopy pants’ or the ‘woe is me’ mentality or I start to think ‘Man, life sucks’, I go into my cookie jar and pull out a memory to remind myself that I am a badass. I put it back in the cookie jar and remember who the I really am. "),

	Quote("I believed that for the last 19 miles that I was indestructible. I took myself while I was sitting in that chair, crapping up my back, peeing blood down my leg, shin splints, stress fractures, I used all of that for motivation instead of negativity. I asked myself ‘Who on this earth would still be going right now? You are."),

	Quote("I’m not a naturally gifted or god-given guy. I don’t have a great amount of talent in anything. What got me through horrible times was my dark side. I created Goggins. Goggins is the guy who would take anything you put in front of him. You wanna break my legs, then so be it."),

	Quote("I want you to know that I’m comfortable being very uncomfortable."),

	Quote("People say ‘Man, you cuss all of the time. Why?’ Well, I can’t sit here and say ‘I went through hell week and it was really hard. No. That takes your damn soul, rips it inside out, and then they say now we’re going to start."),

	Quote("You will never learn from people if you always tap dance around the truth."),

	Quote("Thicken your skin. Become more of a human being. Don’t be afraid of the reflection in the mirror."),

	Quote("Most of this generation quits the second they get talked to. It’s so easy to be great nowadays because most people are just weak, If you have any mental toughness, any fraction of self-discipline – the ability to not want to do it, but still do it – you’ll be successful."),

	Quote("If you can get through doing things that you hate to do, on the other side is greatness."),

	Quote("The reason why I put myself through the things I hate doing is because I am callusing my mind. Im training for life so that when something tragic happens in my life, I don’t fall apart. I’m training my mind, my body, my spirit so its all one so that I can handle whatever life is going to throw at me."),

	Quote("If you’re not physically and mentally prepared for what life is going to throw at you, then you’re just going to crumble, And then, you’re no good to nobody."),

	Quote("I hated shooting guns, I hated jumping out of airplanes, I hated the job as a Navy SEAL. But, I did it so that I could change myself."),

	Quote("No matter what avenue I choose, I want to be the very best. And, the very best may not be #1, but the very best may be ‘Did I leave everything inside of me out there?'"),

	Quote("What I realise is that I wasn’t born as this, I made him. At the bottom of insecurities, fear, self doubt, lies… was me – buried in the fetal position. How I got out of that was by recognising it, being honest with it, being truthful with it and then fixing it."),

	Quote("We like to live our lives on social media with lies about ourselves about how great we are… Get to the source! Fix the problem."),

	Quote("I’m a big believer of doing something that sucks every single day of your life. I believe it’s a key component into strengthening your mind.”"),
)

/**
 * Gives callers the whole collection at once; it does no filtering, sorting or selection.
 * Positions are stable across calls, since the list is never rebuilt. An index is valid only
 * within 0 until size. Because the literal list is non-empty, that range always holds at least one
 * value. A caller that picks one entry by a random index in that range can therefore never get an
 * empty-list failure from this data.
 */
fun getQuotes(): List<Quote> {
	// Returns the stored reference itself rather than building a new list. Every call hands back
	// the same instance, and repeated calls cost no allocation.
	return quotes
}
